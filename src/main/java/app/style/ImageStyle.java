/*
 * Style that carries only the background color kept by BaseStyle; its toString puts that color
 * inside the text ImageStyle(backgroundColor='…').
 */
package app.style;

import util.StringBuilderUtils;

public final class ImageStyle extends BaseStyle {
    public ImageStyle(String backgroundColor) {
        super(backgroundColor);
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendAndBuild(new StringBuilder("ImageStyle(backgroundColor='"), this.backgroundColor, "')");
    }
}
