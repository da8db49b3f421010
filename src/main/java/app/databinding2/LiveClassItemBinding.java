/*
 * Abstract binding for a live-class list row: it holds the six views the row shows and the two
 * bindable inputs, a live flag and a RenleRelMData. The setters are abstract, and inflate builds
 * the concrete LiveClassItemBindingImpl from list_item_live_classes.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.mylibrary.liveclass.domain.model.RenleRelMData;

public abstract class LiveClassItemBinding extends ViewDataBinding {
  /**
   * Zero, because the binding observes no observable fields; the same count goes to the base
   * constructor.
   */
  public static final int LOCAL_FIELD_COUNT;

  public final Button actionButton;

  public final ImageView liveIcon;

  public final TextView topicText;

  public final TextView statusText;

  public final TextView dateText;

  public final TextView messageText;

  /**
   * Written by setLive in the implementation, which also marks it dirty and requests a rebind.
   */
  @Bindable
  public boolean mLive;

  @Bindable
  public RenleRelMData mLiveClass;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public LiveClassItemBinding(Object _bindingComponent, View _root,
      Button actionButton, ImageView liveIcon, TextView topicText, TextView statusText,
      TextView dateText, TextView messageText) {
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.liveIcon = liveIcon;
    this.topicText = topicText;
    this.statusText = statusText;
    this.dateText = dateText;
    this.messageText = messageText;
  }

  public abstract void setLiveClass(RenleRelMData liveClass);

  public abstract void setLive(boolean live);

  public static LiveClassItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // Passes a null DataBindingComponent, so any adapter lookups use the default component.
    return new LiveClassItemBindingImpl(inflater.inflate(com.caldanix.android.R.layout.list_item_live_classes, parent, attachToParent), null);
  }
}
