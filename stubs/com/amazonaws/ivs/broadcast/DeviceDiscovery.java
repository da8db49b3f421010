// Stand-in for the IVS broadcast SDK (a device, not served): lists this host's capture devices, a front and a back camera and a microphone, none backed by hardware.
package com.amazonaws.ivs.broadcast;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DeviceDiscovery implements Releasable {
    private final List<Device> devices = new ArrayList<>();

    public DeviceDiscovery(Context context) {
        devices.add(new Camera(context, new Device.Descriptor("camera-back", Device.Descriptor.DeviceType.CAMERA, Device.Descriptor.Position.BACK)));
        devices.add(new Camera(context, new Device.Descriptor("camera-front", Device.Descriptor.DeviceType.CAMERA, Device.Descriptor.Position.FRONT)));
        devices.add(new AudioDevice(new Device.Descriptor("microphone", Device.Descriptor.DeviceType.MICROPHONE, Device.Descriptor.Position.UNKNOWN)));
    }

    public List<Device> listLocalDevices() { return new ArrayList<>(devices); }

    @Override
    public void release() { devices.clear(); }

    static final class Camera implements Device {
        final Context context;
        private final Descriptor descriptor;

        Camera(Context context, Descriptor descriptor) {
            this.context = context;
            this.descriptor = descriptor;
        }

        @Override
        public Descriptor getDescriptor() { return descriptor; }
    }
}
