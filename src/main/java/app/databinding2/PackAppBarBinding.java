package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.caldanix.android.R;

/**
 * Binding of the package screen's included app bar (abl_pack): the bar and its toolbar, held as
 * the generic toolbar binding ListenerRegistry.
 */
public final class PackAppBarBinding {
  private PackAppBarBinding() {
  }

  public static ListenerRegistry bind(View rootView) {
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.toolbar)));
    }
    return new ListenerRegistry((AppBarLayout) rootView, toolbar);
  }
}
