/*
 * Wraps the inflated single-pane inbox layout and exposes its view switcher as a typed field.
 * inflate inflates the layout detached, adds the root to parent itself when asked, then hands the
 * root to bind. bind looks up the switcher by id and builds the binding through the private
 * constructor, so every instance holds a non-null switcher.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;

/**
 * Binds mc_inbox_single_pane_fragment: the switcher between the list, the empty view and the login
 * request.
 */
public final class McInboxSinglePaneFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewAnimator mcViewSwitcher;

  private McInboxSinglePaneFragmentBinding(@NonNull View rootView,
      @NonNull ViewAnimator mcViewSwitcher) {
    this.rootView = rootView;
    this.mcViewSwitcher = mcViewSwitcher;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static McInboxSinglePaneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent's layout params but leaves attaching to the explicit addView
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mc_inbox_single_pane_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McInboxSinglePaneFragmentBinding bind(@NonNull View rootView) {
    int id = R.id.mc_view_switcher;
    ViewAnimator mcViewSwitcher = ViewBindings.findChildViewById(rootView, id);
    // A layout without mc_view_switcher stops binding here; the int id is turned into its resource
    // name so the exception message names the missing view.
    if (mcViewSwitcher == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new McInboxSinglePaneFragmentBinding(rootView, mcViewSwitcher);
  }
}
