/*
 * Gives the index of each attribute in the PreviewView array: implementationMode is at 0 and
 * scaleType is at 1.
 */
package app.camera.preview;

public final class PreviewViewAttributes {

    public static final int PreviewView_implementationMode = 0;

    public static final int PreviewView_scaleType = 1;

    public static final int[] PreviewView = new int[]{2130969380, 2130969907};
}
