/*
 * Tracks one Bluetooth SCO audio link in process-wide static state: whether the user asked for
 * SCO, which device id is linked, and the link state reported by the system.
 * establishScoConnection only acts after startBluetoothSco has set the request flag. It replaces
 * any previous device, registers a receiver that follows SCO state broadcasts, then asks
 * AudioManager to start SCO. teardownScoConnection undoes this and is reached from
 * stopBluetoothSco, device disconnects and SCO errors.
 */
package com.amazonaws.ivs.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

public class Bluetooth {
    public enum State {
        DISCONNECTED,
        CONNECTING,
        CONNECTED,
    };

    /**
     * Static fields shared by every caller. These methods do no locking, so they assume calls come
     * from a single thread.
     */
    private static State state = State.DISCONNECTED;
    private static boolean userRequestedScoOn = false;
    private static String currentDeviceId = null;
    private static BroadcastReceiver receiver;

    public Bluetooth() {}

    /**
     * Only sets the flag and routing; no link is started until a device is activated or
     * discovered.
     */
    public static void startBluetoothSco(Context ctx) {
        AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);

        audioManager.setBluetoothScoOn(true);
        userRequestedScoOn = true;
    }

    public static void stopBluetoothSco(Context ctx) {
        AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);

        // The link is torn down before SCO is switched off and the flag cleared, so a later
        // establish call is ignored until SCO is requested again.
        teardownScoConnection(ctx);
        audioManager.setBluetoothScoOn(false);
        userRequestedScoOn = false;
    }

    public static void onBluetoothDeviceActivated(Context ctx, Device device) {
        establishScoConnection(ctx, device.getDescriptor().deviceId);
    }

    public static void onNewBluetoothDeviceDiscovered(Context ctx, Device.Descriptor deviceDescriptor) {
        establishScoConnection(ctx, deviceDescriptor.deviceId);
    }

    public static void onBluetoothDeviceDisconnected(Context ctx, Device.Descriptor deviceDescriptor) {
        if (deviceDescriptor.deviceId.equals(currentDeviceId)) {
            teardownScoConnection(ctx);
        }
    }

    public static void establishScoConnection(Context ctx, String deviceId) {
        if (!userRequestedScoOn) {
            return;
        }

        // A repeat request for the device already connecting or connected is ignored, which avoids
        // registering a second receiver.
        if (deviceId.equals(currentDeviceId) && (state == State.CONNECTED || state == State.CONNECTING)) {
            return;
        }

        // Any previous device is released first so that only one receiver and one SCO session
        // exist at a time.
        if (currentDeviceId != null) {
            teardownScoConnection(ctx);
        }

        currentDeviceId = deviceId;
        state = State.CONNECTING;

        try {
            // The receiver updates the shared state from EXTRA_SCO_AUDIO_STATE. Unknown values,
            // including the -1 default, leave the state unchanged.
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    int audioState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);

                    Logging.i("Bluetooth audio SCO changed to " + audioState);

                    switch (audioState) {
                        case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
                            state = State.DISCONNECTED;
                            break;
                        case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                            state = State.CONNECTED;
                            break;
                        case AudioManager.SCO_AUDIO_STATE_CONNECTING:
                            state = State.CONNECTING;
                            break;
                        // An SCO error drops the device entirely, so a later establish call starts
                        // afresh instead of hitting the early return.
                        case AudioManager.SCO_AUDIO_STATE_ERROR:
                            teardownScoConnection(context);
                            break;
                    }
                }
            };

            AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
            ctx.registerReceiver(receiver, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));
            Logging.w("Attempting to establish bluetooth connection with " + currentDeviceId);
            audioManager.startBluetoothSco();
        } catch (Exception e) {
            Logging.w("Could not establish bluetooth connection with " + currentDeviceId + ": " + e.toString());
            // The device id is kept but the state is DISCONNECTED. A later teardown still releases
            // the receiver and SCO, and the next establish call retries.
            state = State.DISCONNECTED;
        }
    }

    /**
     * Clears the device and state before unregistering and stopping SCO, so a nested call from the
     * receiver returns early.
     */
    public static void teardownScoConnection(Context ctx) {
        // No-op when no device is recorded, so repeated calls are harmless.
        if (currentDeviceId == null) {
            return;
        }

        String teardownDeviceId = currentDeviceId;
        currentDeviceId = null;
        state = State.DISCONNECTED;

        if (receiver != null) {
            ctx.unregisterReceiver(receiver);
            receiver = null;
        }

        AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        Logging.w("Tearing down bluetooth connection with " + teardownDeviceId);
        audioManager.stopBluetoothSco();
    }
}
