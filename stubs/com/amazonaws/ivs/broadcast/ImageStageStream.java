// Stand-in for the IVS broadcast SDK (a device, not served): a participant's video stream, shown through its preview view.
package com.amazonaws.ivs.broadcast;

public class ImageStageStream extends StageStream {
    private final ImagePreviewView preview;

    public ImageStageStream(Device device, ImagePreviewView preview) {
        super(device, Type.VIDEO);
        this.preview = preview;
    }

    public ImagePreviewView getPreview() { return preview; }
}
