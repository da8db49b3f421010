// Stand-in for the IVS broadcast SDK (a device, not served): the view a video stream is previewed in (no frames are drawn here).
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.widget.FrameLayout;

public class ImagePreviewView extends FrameLayout {
    public ImagePreviewView(Context context) { super(context); }
}
