/*
 * A SurfaceSource for a stage participant's video that keeps its own participant descriptor and
 * returns it from getDescriptor instead of the parent's. createParticipantDescriptor builds such
 * descriptors for either audio or video, keyed by stage ARN and participant id, and
 * getParticipantId reads the id back from the descriptor's deviceId.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

class ParticipantImageSource extends SurfaceSource {
    private final Device.Descriptor deviceDescriptor;
    private Handler handler;

    private ParticipantImageSource(Device.Descriptor deviceDescriptor, Context context, Surface surface, SurfaceTexture surfaceTexture, Handler handler, String tag, long handle) {
        super(context, surface, surfaceTexture, handler, tag, handle);
        this.deviceDescriptor = deviceDescriptor;
        this.handler = handler;
    }

    /**
     * Example: participantId p1 with isRemoteAudioDesc true gives urn webrtc_source:p1:audio, one
     * PCM stream, type USER_AUDIO and name "Participant p1 (Audio)"; false gives
     * webrtc_source:p1:video, IMAGE, USER_IMAGE and "(Video)". Position is always UNKNOWN.
     */
    public static Device.Descriptor createParticipantDescriptor(String stageArn, String participantId, boolean isRemoteAudioDesc) {
        Device.Descriptor.StreamType[] streams = {
                isRemoteAudioDesc ? Device.Descriptor.StreamType.PCM : Device.Descriptor.StreamType.IMAGE
        };
        Device.Descriptor descriptor = new Device.Descriptor();
        // The urn includes the media kind, so one participant's audio and video descriptors differ
        // in urn but share the same deviceId.
        descriptor.urn = "webrtc_source:" + participantId + ":" + (isRemoteAudioDesc ? "audio" : "video");
        descriptor.stageArn = stageArn;
        descriptor.streams = streams;
        descriptor.position = Device.Descriptor.Position.UNKNOWN;
        descriptor.friendlyName = String.format("Participant %s (%s)", participantId, isRemoteAudioDesc ? "Audio" : "Video");
        descriptor.deviceId = participantId;
        descriptor.type = isRemoteAudioDesc ? Device.Descriptor.DeviceType.USER_AUDIO : Device.Descriptor.DeviceType.USER_IMAGE;
        return descriptor;
    }

    public String getParticipantId() {
        return this.deviceDescriptor.deviceId;
    }

    @Override
    public Device.Descriptor getDescriptor() {
        return deviceDescriptor;
    }
}
