// Stand-in for the IVS broadcast SDK (a device, not served): a capture device and its descriptor.
package com.amazonaws.ivs.broadcast;

public interface Device {
    Descriptor getDescriptor();

    final class Descriptor {
        public enum DeviceType { UNKNOWN, CAMERA, MICROPHONE }

        public enum Position { UNKNOWN, FRONT, BACK }

        public final String deviceId;
        public final DeviceType type;
        public final Position position;

        public Descriptor(String deviceId, DeviceType type, Position position) {
            this.deviceId = deviceId;
            this.type = type;
            this.position = position;
        }
    }
}
