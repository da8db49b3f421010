/*
 * Builds the view tree of the inbox layout and exposes its children as fields: inflate creates the
 * tree without a parent and passes it to bind, which looks up each child by id once, so later
 * reads are plain field access.
 */
package com.caldanix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caldanix.android.R;

/** View binding of layout activity_inbox: the toolbar, the message list and the empty-state frame. */
public final class ActivityInboxBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout frameLayout;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  private ActivityInboxBinding(LinearLayout rootView, FrameLayout frameLayout, RecyclerView recyclerView, Toolbar toolbar) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityInboxBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the tree detached, so the caller must attach
    // getRoot() itself, for example through setContentView.
    return bind(inflater.inflate(R.layout.activity_inbox, null, false));
  }

  public static ActivityInboxBinding bind(View rootView) {
    // The cast requires the layout's root view to be a LinearLayout.
    return new ActivityInboxBinding((LinearLayout) rootView, rootView.findViewById(R.id.frame_layout),
        rootView.findViewById(R.id.recycler_view), rootView.findViewById(R.id.toolbar));
  }
}
