/*
 * Binds the dual-pane inbox layout: a FrameLayout root with a container for the conversation
 * fragment and an included single-pane section. The single-pane section's own binding is built and
 * nested here. Both inflate overloads end in bind, which looks up both children by id and throws
 * if either is missing.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;
public final class McInboxDualPaneFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout conversationFragmentContainer;

  /**
   * Held as a nested binding rather than a raw view, so callers reach the single-pane children
   * through this object.
   */
  @NonNull
  public final McInboxSinglePaneFragmentBinding singlePaneContainer;

  @NonNull
  public static McInboxDualPaneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McInboxDualPaneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only through addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mc_inbox_dual_pane_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private McInboxDualPaneFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout conversationFragmentContainer,
      @NonNull McInboxSinglePaneFragmentBinding singlePaneContainer) {
    this.rootView = rootView;
    this.conversationFragmentContainer = conversationFragmentContainer;
    this.singlePaneContainer = singlePaneContainer;
  }

  @NonNull
  public static McInboxDualPaneFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.conversationFragmentContainer;
      FrameLayout conversationFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (conversationFragmentContainer == null) {
        break missingId;
      }

      id = R.id.singlePaneContainer;
      // Looked up as a plain View because it is only passed on to
      // McInboxSinglePaneFragmentBinding.bind; anything that call throws propagates out of this
      // bind unchanged.
      View singlePaneContainer = ViewBindings.findChildViewById(rootView, id);
      if (singlePaneContainer == null) {
        break missingId;
      }
      McInboxSinglePaneFragmentBinding binding_singlePaneContainer = McInboxSinglePaneFragmentBinding.bind(singlePaneContainer);

      return new McInboxDualPaneFragmentBinding((FrameLayout) rootView, conversationFragmentContainer,
          binding_singlePaneContainer);
    }
    // Reached only through a break; id then holds the id of whichever lookup,
    // conversationFragmentContainer or singlePaneContainer, returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
