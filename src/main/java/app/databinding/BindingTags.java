package app.databinding;

import android.view.View;

/** The data binding markers the bound views carry in a layout, cleared once the views are mapped. */
public final class BindingTags {
    private BindingTags() {
    }

    /** Clears the "layout/…" and "binding_N" tags mapBindings read from the mapped views. */
    public static void clear(Object[] bindings) {
        for (Object bound : bindings) {
            if (bound instanceof View) {
                Object tag = ((View) bound).getTag();
                if (tag instanceof String && (((String) tag).startsWith("binding_") || ((String) tag).startsWith("layout"))) {
                    ((View) bound).setTag(null);
                }
            }
        }
    }
}
