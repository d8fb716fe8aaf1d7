/*
 * Wraps the inbox content layout and exposes each of its parts as a typed final field: a
 * LinearLayout root holding an auto-reply bar with its text, time text and divider, plus a
 * RecyclerView. Both inflate overloads end in bind, and bind can also be called directly on an
 * existing root. bind resolves every child by id once, so later access needs no lookups. If a
 * required child is absent, bind throws instead of returning a partly filled binding.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;
public final class McInboxContentViewBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind casts the given root to LinearLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View mcAutoReplyBarDivider;

  @NonNull
  public final TextView mcAutoReplyBarTimeText;

  @NonNull
  public final ConstraintLayout mcInboxAutoReplyBar;

  @NonNull
  public final TextView mcInboxAutoReplyBarText;

  @NonNull
  public final RecyclerView mcRecyclerView;

  @NonNull
  public static McInboxContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McInboxContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so parent only supplies layout params here;
    // when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.mc_inbox_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private McInboxContentViewBinding(@NonNull LinearLayout rootView,
      @NonNull View mcAutoReplyBarDivider, @NonNull TextView mcAutoReplyBarTimeText,
      @NonNull ConstraintLayout mcInboxAutoReplyBar, @NonNull TextView mcInboxAutoReplyBarText,
      @NonNull RecyclerView mcRecyclerView) {
    this.rootView = rootView;
    this.mcAutoReplyBarDivider = mcAutoReplyBarDivider;
    this.mcAutoReplyBarTimeText = mcAutoReplyBarTimeText;
    this.mcInboxAutoReplyBar = mcInboxAutoReplyBar;
    this.mcInboxAutoReplyBarText = mcInboxAutoReplyBarText;
    this.mcRecyclerView = mcRecyclerView;
  }

  @NonNull
  public static McInboxContentViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view's
    // id for the message built after the block.
    missingId: {
      id = R.id.mc_auto_reply_bar_divider;
      View mcAutoReplyBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (mcAutoReplyBarDivider == null) {
        break missingId;
      }

      id = R.id.mc_auto_reply_bar_time_text;
      TextView mcAutoReplyBarTimeText = ViewBindings.findChildViewById(rootView, id);
      if (mcAutoReplyBarTimeText == null) {
        break missingId;
      }

      id = R.id.mc_inbox_auto_reply_bar;
      ConstraintLayout mcInboxAutoReplyBar = ViewBindings.findChildViewById(rootView, id);
      if (mcInboxAutoReplyBar == null) {
        break missingId;
      }

      id = R.id.mc_inbox_auto_reply_bar_text;
      TextView mcInboxAutoReplyBarText = ViewBindings.findChildViewById(rootView, id);
      if (mcInboxAutoReplyBarText == null) {
        break missingId;
      }

      id = R.id.mc_recycler_view;
      RecyclerView mcRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mcRecyclerView == null) {
        break missingId;
      }

      return new McInboxContentViewBinding((LinearLayout) rootView, mcAutoReplyBarDivider,
          mcAutoReplyBarTimeText, mcInboxAutoReplyBar, mcInboxAutoReplyBarText, mcRecyclerView);
    }
    // Turns the numeric id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
