// Stand-in for the IVS broadcast SDK (a device, not served): the local camera's stream and its preview view.
package com.amazonaws.ivs.broadcast;

public class ImageLocalStageStream extends LocalStageStream {
    private ImagePreviewView preview;

    public ImageLocalStageStream(Device device, Object configuration) { super(device, Type.VIDEO); }

    public ImagePreviewView getPreview() {
        if (preview == null && getDevice() instanceof DeviceDiscovery.Camera) {
            preview = new ImagePreviewView(((DeviceDiscovery.Camera) getDevice()).context);
        }
        return preview;
    }
}
