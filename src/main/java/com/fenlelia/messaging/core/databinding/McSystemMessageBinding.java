/*
 * Binds the system message layout to typed references for its date, header, text, subtext and link
 * TextViews and an inner LinearLayout. The two inflate overloads build the view and hand it to
 * bind, which callers can also use on an existing view. bind resolves each child by id in a fixed
 * order and stops at the first one that is missing, reporting its resource name in a
 * NullPointerException. rowMessageContent is not a child lookup but the root view itself.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;
public final class McSystemMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mcSystemMessageDate;

  @NonNull
  public final LinearLayout mcSystemMessageLinearLayout;

  @NonNull
  public final TextView mcSystemMessageLink;

  @NonNull
  public final TextView mcSystemMessageViewHeader;

  @NonNull
  public final TextView mcSystemMessageViewSubtext;

  @NonNull
  public final TextView mcSystemMessageViewText;

  /**
   * Holds the same object as rootView, exposed publicly under a second name, because bind assigns
   * the root to both.
   */
  @NonNull
  public final LinearLayout rowMessageContent;

  private McSystemMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mcSystemMessageDate,
      @NonNull LinearLayout mcSystemMessageLinearLayout, @NonNull TextView mcSystemMessageLink,
      @NonNull TextView mcSystemMessageViewHeader, @NonNull TextView mcSystemMessageViewSubtext,
      @NonNull TextView mcSystemMessageViewText, @NonNull LinearLayout rowMessageContent) {
    this.rootView = rootView;
    this.mcSystemMessageDate = mcSystemMessageDate;
    this.mcSystemMessageLinearLayout = mcSystemMessageLinearLayout;
    this.mcSystemMessageLink = mcSystemMessageLink;
    this.mcSystemMessageViewHeader = mcSystemMessageViewHeader;
    this.mcSystemMessageViewSubtext = mcSystemMessageViewSubtext;
    this.mcSystemMessageViewText = mcSystemMessageViewText;
    this.rowMessageContent = rowMessageContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater apply the parent's layout params without
    // adding the view; addView then attaches it only when asked. Calling with attachToParent true
    // and a null parent throws at addView.
    View root = inflater.inflate(R.layout.mc_system_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McSystemMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order is date, inner layout, link, header, subtext, text; for example, if both link
      // and text are absent, only the link id is reported.
      id = R.id.mc_system_message_date;
      TextView mcSystemMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (mcSystemMessageDate == null) {
        break missingId;
      }

      id = R.id.mc_system_message_linear_layout;
      // The view with this id must be a LinearLayout; a different view type would fail the
      // assignment with ClassCastException instead of triggering the missing-id branch.
      LinearLayout mcSystemMessageLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mcSystemMessageLinearLayout == null) {
        break missingId;
      }

      id = R.id.mc_system_message_link;
      TextView mcSystemMessageLink = ViewBindings.findChildViewById(rootView, id);
      if (mcSystemMessageLink == null) {
        break missingId;
      }

      id = R.id.mc_system_message_view_header;
      TextView mcSystemMessageViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (mcSystemMessageViewHeader == null) {
        break missingId;
      }

      id = R.id.mc_system_message_view_subtext;
      TextView mcSystemMessageViewSubtext = ViewBindings.findChildViewById(rootView, id);
      if (mcSystemMessageViewSubtext == null) {
        break missingId;
      }

      id = R.id.mc_system_message_view_text;
      TextView mcSystemMessageViewText = ViewBindings.findChildViewById(rootView, id);
      if (mcSystemMessageViewText == null) {
        break missingId;
      }

      // No lookup is needed here; the root is reused, so it must be a LinearLayout or this cast
      // throws ClassCastException.
      LinearLayout rowMessageContent = (LinearLayout) rootView;

      return new McSystemMessageBinding((LinearLayout) rootView, mcSystemMessageDate,
          mcSystemMessageLinearLayout, mcSystemMessageLink, mcSystemMessageViewHeader,
          mcSystemMessageViewSubtext, mcSystemMessageViewText, rowMessageContent);
    }
    // Reached only by a break, so id is the last one assigned, which is the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
