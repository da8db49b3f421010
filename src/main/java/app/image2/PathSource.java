/*
 * Source type that keeps a plain string path exactly as given.
 */
package app.image2;

public final class PathSource extends ImageSource.SourceType {
    public final String path;

    public PathSource(String str) {
        this.path = str;
    }
}
