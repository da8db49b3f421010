/*
 * Abstract width and height, which subclasses supply as floats.
 */
package app.progress;

public abstract class ProgressSize {
    public abstract float getWidth();
    public abstract float getHeight();
}
