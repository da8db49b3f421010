/*
 * Describes PCM audio inputs for the native broadcast layer and routes user-supplied audio and
 * stats between Java and native code. There are two kinds of instance: user audio sources, which
 * get a synthetic descriptor and accept appended buffers and reconfiguration, and microphone
 * sources, which are built from descriptors produced by getDescriptor(AudioDeviceInfo).
 * getAudioDevices lists the system default microphone first, then each Android input device it can
 * classify, and it lazily creates the main-looper handler that onStats later posts to.
 * registerDeviceListener reuses the same classification for hot-plug events. Native calls all take
 * the handle given at construction.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AudioSource extends AudioDevice {

	/**
	 * Shared counter for user sources, so the first one gets id "999", the next "1000", and so on
	 * for the life of the process.
	 */
	static int userDeviceIndex = 0;

	/**
	 * 48000 * 16 bits * 2 channels * 30 / 8 = 5,760,000 bytes; appendBuffer rejects any byteCount
	 * above this.
	 */
	private static final long MaxByteSize = 48000 * Short.SIZE * 2 * 30 / Byte.SIZE;  // 30 seconds of PCM 16-bit stereo

	protected final Device.Descriptor descriptor;
	protected long handle;
	protected final String tag;

	protected StatsCallback statsCallback;
	private final Object statsCallbackLock = new Object();

	/**
	 * Created on the main looper by the first getAudioDevices call and shared by every instance;
	 * while it is null, onStats drops stats.
	 */
	private static Handler handler = null;

	/**
	 * Gives a user source a fixed 48 kHz stereo INT16 descriptor; configure can change it later.
	 */
	public AudioSource(String tag, long nHandle) { // constructor used for user audio
		handle = nHandle;
		descriptor = new Device.Descriptor();
		descriptor.deviceId              = Integer.toString(999 + (userDeviceIndex++));
		descriptor.urn                   = "audio-input:" + descriptor.deviceId;
		descriptor.type                  = Device.Descriptor.DeviceType.USER_AUDIO;
		descriptor.position              = Device.Descriptor.Position.UNKNOWN;
		descriptor.streams               = new Device.Descriptor.StreamType[]{Device.Descriptor.StreamType.PCM};
		descriptor.sampleRate            = BroadcastConfiguration.AudioSampleRate.RATE_48000.value;
		descriptor.channelCount          = 2;
		descriptor.audioFormat           = Format.INT16;
		descriptor.isDefault             = false;
		descriptor.friendlyName          = "User-supplied audio";
		this.tag = tag;
	}

	/**
	 * Used for microphone sources; the descriptor is held by reference, not copied.
	 */
	public AudioSource(Device.Descriptor descriptor, String tag, long nHandle) {
		this.descriptor = descriptor;
		handle = nHandle;
		this.tag = tag;
	}

	private static Device.Descriptor[] getAudioDevices(Context context) {
		List<Device.Descriptor> descriptors = new ArrayList<>();

		if (handler == null) {
			handler = new Handler(context.getMainLooper());
		}

		// The system default microphone is always listed first.
		Device.Descriptor systemDefaultDescriptor = new Device.Descriptor();
		systemDefaultDescriptor.deviceId              = "-1";
		systemDefaultDescriptor.urn                   = "microphone:" + systemDefaultDescriptor.deviceId;
		systemDefaultDescriptor.type                  = Device.Descriptor.DeviceType.MICROPHONE;
		systemDefaultDescriptor.position              = Device.Descriptor.Position.UNKNOWN;
		systemDefaultDescriptor.sampleRate            = BroadcastConfiguration.AudioSampleRate.RATE_48000.value;
		systemDefaultDescriptor.channelCount          = 2;
		systemDefaultDescriptor.audioFormat           = Format.INT16;
		systemDefaultDescriptor.streams               = new Device.Descriptor.StreamType[]{Device.Descriptor.StreamType.PCM};
		systemDefaultDescriptor.isDefault             = true;
		systemDefaultDescriptor.friendlyName          = "System Primary Mic Device";

		descriptors.add(systemDefaultDescriptor);

		// Below API 26 only the system default entry is returned and input devices are not
		// queried.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			return descriptors.toArray(new Device.Descriptor[0]);
		}

		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

		// Devices that getDescriptor cannot map (non-sources or unlisted types) are skipped, so
		// the list may hold only the default entry.
		for (AudioDeviceInfo deviceInfo : audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS)) {
			Device.Descriptor descriptor = getDescriptor(deviceInfo);
			if (descriptor != null) {
				descriptors.add(descriptor);
			}
		}

		return descriptors.toArray(new Device.Descriptor[0]);
	}

	private static int sampleRateCloser(int a, int b) {
		return closer(a, b, 48000);
	}

	private static int channelCountCloser(int a, int b) {
		return closer(a, b, 2);
	}

	/**
	 * Ties go to b. Reducing rates {44100, 48000} from identity 0 gives closer(0, 44100) = 44100,
	 * then closer(44100, 48000) = 48000.
	 */
	private static int closer(int a, int b, int target) {
		return (Math.abs(a - target) < Math.abs(b - target)) ? a : b;
	}

	private static boolean floatEncodingCheck(int encoding) {
		if (encoding == 4) { // 32-bit PCM native value is only available from API>=21
			return true;
		}
		return false;
	}

	/**
	 * Returns null for devices that are not sources or whose type is not Bluetooth, aux/wired
	 * headset, built-in mic or USB. Callers treat null as "not an audio input we expose".
	 */
	private static Device.Descriptor getDescriptor(AudioDeviceInfo deviceInfo) {
		if (!deviceInfo.isSource()) {
			return null;
		}

		int[] validRates      = deviceInfo.getSampleRates();
		int[] validChannels   = deviceInfo.getChannelCounts();
		int[] validEncodings  = deviceInfo.getEncodings();

		// An empty array means the device reports no specific values; fall back to defaults
		if (validRates.length == 0) {
			// These fallbacks keep the reductions below from returning the identity 0, and they
			// make the encoding check come out false, so the format is INT16.
			validRates = new int[]{48000};
		}
		if (validChannels.length == 0) {
			validChannels = new int[]{2};
		}
		if (validEncodings.length == 0) {
			validEncodings = new int[]{2};
		}

		Device.Descriptor descriptor = new Device.Descriptor();
		descriptor.deviceId = Integer.toString(deviceInfo.getId());
		descriptor.urn      = "microphone:" + descriptor.deviceId;

		{
			// Picks the supported value closest to 48000 Hz and, below, the count closest to 2
			// channels.
			int rate = Arrays.stream(validRates).reduce(0, (a, b) -> {
				return sampleRateCloser(a, b);
			});
			descriptor.sampleRate = rate;

			int channels = Arrays.stream(validChannels).reduce(0, (a, b) -> {
				return channelCountCloser(a, b);
			});
			descriptor.channelCount = channels;
		}

		{
			// FLOAT32 is chosen if any reported encoding passes floatEncodingCheck, even when
			// integer encodings are also listed.
			boolean allowFloat = Arrays.stream(validEncodings).anyMatch(val -> floatEncodingCheck(val));
			descriptor.audioFormat = allowFloat ? Format.FLOAT32 : Format.INT16;
		}

		// On API 28+ the device address is appended, so two devices of the same id range can still
		// be told apart by urn.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			descriptor.urn += ":" + deviceInfo.getAddress();
		}

		Device.Descriptor.Position position;
		switch (deviceInfo.getType()) {
			case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
			case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
				position = Device.Descriptor.Position.BLUETOOTH;
				break;

			case AudioDeviceInfo.TYPE_AUX_LINE:
			case AudioDeviceInfo.TYPE_WIRED_HEADSET:
				position = Device.Descriptor.Position.AUX;
				break;

			case AudioDeviceInfo.TYPE_BUILTIN_MIC:
				position = Device.Descriptor.Position.FRONT;
				break;

			case AudioDeviceInfo.TYPE_USB_ACCESSORY:
			case AudioDeviceInfo.TYPE_USB_DEVICE:
			case AudioDeviceInfo.TYPE_USB_HEADSET:
				position = Device.Descriptor.Position.USB;
				break;
			// Returning here drops the partially filled descriptor, so unlisted input types never
			// reach callers.
			default:
				return null;
		}

		descriptor.type          = Device.Descriptor.DeviceType.MICROPHONE;
		descriptor.position      = position;
		descriptor.streams       = new Device.Descriptor.StreamType[]{Device.Descriptor.StreamType.PCM};
		descriptor.isDefault     = false;
		descriptor.friendlyName  = "Microphone " + position.toString() + " " + deviceInfo.getProductName();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			descriptor.friendlyName += " " + deviceInfo.getAddress();
		}

		return descriptor;
	}

	/**
	 * Forwards only devices that getDescriptor can map, and calls the callback only when at least
	 * one remains. The returned object must be kept and passed to unregisterDeviceListener to stop
	 * the events.
	 */
	public static AudioDeviceCallback registerDeviceListener(Context context, Handler handler, DevicesChangedCallback callback) {
		AudioDeviceCallback audioDeviceCallback = new AudioDeviceCallback() {
			@Override
			public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
				super.onAudioDevicesAdded(addedDevices);
				List<Device.Descriptor> descriptors = new ArrayList<>();
				for (AudioDeviceInfo info : addedDevices) {
					Device.Descriptor toAdd = getDescriptor(info);
					if (toAdd != null) {
						descriptors.add(toAdd);
					}
				}
				if (descriptors.size() > 0) {
					callback.devicesAdded(descriptors.toArray(new Device.Descriptor[0]));
				}
			}

			@Override
			public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
				// Removed devices are mapped the same way as added ones, so the removed
				// descriptors have the same deviceId and urn as those reported when the devices
				// were added.
				super.onAudioDevicesRemoved(removedDevices);
				List<Device.Descriptor> descriptors = new ArrayList<>();
				for (AudioDeviceInfo info : removedDevices) {
					Device.Descriptor toRemove = getDescriptor(info);
					if (toRemove != null) {
						descriptors.add(toRemove);
					}
				}
				if (descriptors.size() > 0) {
					callback.devicesRemoved(descriptors.toArray(new Device.Descriptor[0]));
				}
			}
		};

		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		audioManager.registerAudioDeviceCallback(audioDeviceCallback, handler);

		return audioDeviceCallback;
	}

	public static void unregisterDeviceListener(Context context, AudioDeviceCallback callback) {
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		audioManager.unregisterAudioDeviceCallback(callback);
	}

	/**
	 * Rejects with -1 unless this is a user source and the buffer is direct, holds at least
	 * byteCount bytes and byteCount ≤ 5,760,000. For example, byteCount 6,000,000 is refused.
	 * Otherwise the native result is returned. Synchronized so appends and gain changes on one
	 * source do not interleave.
	 */
	@Override
	public synchronized int appendBuffer(ByteBuffer buffer, long byteCount, long presentationTimeUs) {
		if (descriptor.type != Device.Descriptor.DeviceType.USER_AUDIO) {
			// Only user-created audio devices accept appended buffers.
			return -1;
		}

		// The buffer must be direct, large enough for byteCount, and byteCount is capped at MaxByteSize.
		if (!buffer.isDirect() || buffer.capacity() < byteCount || byteCount > MaxByteSize) {
			return -1;
		}

		return appendBuffer(handle, buffer, byteCount, presentationTimeUs);
	}

	@Override
	public int open() {
		return 0;
	}

	/**
	 * Only user sources may be reconfigured, and channelCount must be 1 or 2. Anything else throws
	 * BroadcastException before native code is reached.
	 */
	@Override
	public void configure(int channelCount, BroadcastConfiguration.AudioSampleRate samplerate, Format format) {
		if (descriptor.type != Device.Descriptor.DeviceType.USER_AUDIO) {
			throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_STATE, 0, "Cannot configure AudioDevice when DeviceType is not USER_AUDIO (type=" + descriptor.type.toString() + ")", false);
		}
		if (channelCount > 2 || channelCount < 1) {
			throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_PARAMETER, 0, "Invalid AudioDevice configuration parameters (channels=" + channelCount + ")", false);
		}

		// The format travels as its enum ordinal, so reordering Format constants changes what
		// native code receives. The descriptor is updated only after the native call.
		setConfiguration(handle, channelCount, samplerate.value, format.ordinal());
		descriptor.channelCount = channelCount;
		descriptor.sampleRate   = samplerate.value;
		descriptor.audioFormat  = format;
	}

	@Override
	public void setRotation(float rotation) { return; }

	@Override
	public synchronized void setGain(Float gain){
		setGain(handle, gain);
	}

	@Override
	public Device.Descriptor getDescriptor() {
		return descriptor;
	}

	@Override
	public long getHandle() {
		return handle;
	}

	@Override
	public void invalidate() {
		synchronized (statsCallbackLock) {
			this.statsCallback = null;
		}
	}

	@Override
	public String getTag() {
		return tag;
	}

	/**
	 * Storing the callback and starting native stats happen under the same lock that onStats and
	 * invalidate use.
	 */
	@Override
	public void setStatsCallback(StatsCallback statsCallback) {
		synchronized (statsCallbackLock) {
			this.statsCallback = statsCallback;
			closeOtherSourcesAndStart(handle);
		}
	}

	@Override
	public void setCheckThread(TypedLambda<Boolean> checkThreadImpl) {
	}

	@Override
	public boolean isValid() {
		return true;
	}

	/**
	 * Delivers on the shared main-looper handler. The null check runs when the posted task
	 * executes, so stats queued before invalidate() are discarded.
	 */
	private void onStats(float average, float peak) {
		if (handler != null) {
			handler.post(() -> {
				// Called under statsCallbackLock so invalidate() cannot clear the callback mid-call.
				synchronized (statsCallbackLock) {
					if (this.statsCallback != null) {
						statsCallback.op(average, peak);
					}
				}
			});
		}
	}

	/**
	 *
	 * @param handle This is a C++ pointer for the AudioSource that will receive stats.
	 */
	public native void closeOtherSourcesAndStart(long handle);

	/**
	 *
	 * @param handle This is a C++ pointer for the AudioSource that will be appended to.
	 * @param buffer A direct ByteBuffer containing the raw bytes of the PCM frames.
	 */
	public native int appendBuffer(long handle, ByteBuffer buffer, long byteCount, long presentationTimeUs);

	/**
	 *
	 * @param handle This is a C++ pointer for the AudioSource that has buffers being appended
	 * @param gain The gain to apply.
	 */
	public native void setGain(long handle, float gain);

	/**
	 *
	 * @param handle This is a C++ pointer for the AudioSource that has buffers being appended
	 * @param channelCount Must be either 1 (mono) or 2 (stereo)
	 * @param sampling The sample rate value
	 * @param encoding The ordinal of the AudioDevice.Format
	 */
	public native void setConfiguration(long handle, int channelCount, int sampling, int encoding);

	private native void releaseImpl(long handle);
}
