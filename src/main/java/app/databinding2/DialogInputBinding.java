/*
 * Abstract holder for a layout with a header, a text input, a done button and a listener-registry
 * field, each stored once by the constructor. The static inflate builds the concrete
 * MobileLoginBinding over a freshly inflated layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.caldanix.android.R;

public abstract class DialogInputBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final Button done;
    public final TextView header;
    public final ListenerRegistry listenerRegistry;
    public final TextInputEditText title;

    static {
        DEFAULT_VALUE = 0;
    }

    public DialogInputBinding(final Object bindingComponent, final View view, final Button done, final TextView header, final ListenerRegistry listenerRegistry, final TextInputEditText title) {
        // 0 observable local fields, so no field changes are tracked by this base.
        super(bindingComponent, view, 0);
        this.done = done;
        this.header = header;
        this.listenerRegistry = listenerRegistry;
        this.title = title;
    }

    /** The mobile-number login screen (fragment_signup_or_login), bound without a parent. */
    public static DialogInputBinding inflate(LayoutInflater inflater) {
        // The view has no parent and is not attached, so the caller must add the root to a window
        // or container.
        return new MobileLoginBinding(inflater.inflate(R.layout.fragment_signup_or_login, null, false), null);
    }
}
