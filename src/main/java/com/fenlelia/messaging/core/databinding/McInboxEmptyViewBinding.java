/*
 * Binds a layout whose root is itself a FragmentContainerView. There are no child lookups, so
 * rootView and mcEmptyInbox are always the same object.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.messaging.core.R;
public final class McInboxEmptyViewBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView mcEmptyInbox;

  @NonNull
  public static McInboxEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McInboxEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mc_inbox_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  private McInboxEmptyViewBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView mcEmptyInbox) {
    this.rootView = rootView;
    this.mcEmptyInbox = mcEmptyInbox;
  }

  @NonNull
  public static McInboxEmptyViewBinding bind(@NonNull View rootView) {
    // The explicit check keeps a null root from reaching the cast and gives an exception whose
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only validation: a root of any other type throws ClassCastException here,
    // not the missing-view NullPointerException the other bindings use.
    FragmentContainerView mcEmptyInbox = (FragmentContainerView) rootView;

    return new McInboxEmptyViewBinding((FragmentContainerView) rootView, mcEmptyInbox);
  }
}
