/*
 * Abstract binding holding a container layout and a message TextView, plus a bindable
 * PlayerViewModel topic that subclasses store through setTopic.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.chat.stream.PlayerViewModel;

public abstract class ViewConnectingBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final TextView messageText;

  @Bindable
  public PlayerViewModel topic;

  public ViewConnectingBinding(Object _bindingComponent, View _root,
      ConstraintLayout container, TextView messageText) {
    // Passing 0 reserves no observable local fields.
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.messageText = messageText;
  }

  public abstract void setTopic(PlayerViewModel topic);
}
