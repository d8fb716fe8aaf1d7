/*
 * Binds an incoming location-message layout by inflating it and resolving seven child views by ID,
 * including a RoundedMapView and an AvatarImage, into final public fields. inflate only creates
 * the tree and optionally attaches it, while bind does the lookups and constructs the object once
 * all of them succeed. The fields are set once, so callers read views straight from them without
 * further searches. If any child is absent, bind throws a NullPointerException naming the first
 * missing resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;
import com.fenlelia.messaging.core.common.ui.utils.views.RoundedMapView;
import com.fenlelia.messaging.core.conversation.ui.views.AvatarImage;

public final class McConversationMessageWithMapViewInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout mcLocationMessageContainer;

  @NonNull
  public final TextView mcLocationMessageTitle;

  @NonNull
  public final TextView mcMessageDate;

  @NonNull
  public final RoundedMapView mcMessageMapView;

  @NonNull
  public final TextView mcMessageStatus;

  @NonNull
  public final AvatarImage mcMessageViewAvatar;

  @NonNull
  public final TextView mcMessageViewMessageContent;

  /**
   * Set from the root view, not looked up, so it refers to the same ConstraintLayout as getRoot().
   */
  @NonNull
  public final ConstraintLayout rowMessageContent;

  @NonNull
  public static McConversationMessageWithMapViewInBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller decides where the row goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McConversationMessageWithMapViewInBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately from inflating so bind always receives the inflated root rather
    // than the parent; with attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.mc_conversation_message_with_map_view_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private McConversationMessageWithMapViewInBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout mcLocationMessageContainer,
      @NonNull TextView mcLocationMessageTitle, @NonNull TextView mcMessageDate,
      @NonNull RoundedMapView mcMessageMapView, @NonNull TextView mcMessageStatus,
      @NonNull AvatarImage mcMessageViewAvatar, @NonNull TextView mcMessageViewMessageContent,
      @NonNull ConstraintLayout rowMessageContent) {
    this.rootView = rootView;
    this.mcLocationMessageContainer = mcLocationMessageContainer;
    this.mcLocationMessageTitle = mcLocationMessageTitle;
    this.mcMessageDate = mcMessageDate;
    this.mcMessageMapView = mcMessageMapView;
    this.mcMessageStatus = mcMessageStatus;
    this.mcMessageViewAvatar = mcMessageViewAvatar;
    this.mcMessageViewMessageContent = mcMessageViewMessageContent;
    this.rowMessageContent = rowMessageContent;
  }

  @NonNull
  public static McConversationMessageWithMapViewInBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in field order, and the first miss breaks out with id set to that view; with
    // both container and avatar missing, the message names mc_location_message_container because
    // it is checked first.
    missingId: {
      id = R.id.mc_location_message_container;
      LinearLayout mcLocationMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (mcLocationMessageContainer == null) {
        break missingId;
      }

      id = R.id.mc_location_message_title;
      TextView mcLocationMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (mcLocationMessageTitle == null) {
        break missingId;
      }

      id = R.id.mc_message_date;
      TextView mcMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageDate == null) {
        break missingId;
      }

      id = R.id.mc_message_map_view;
      // findChildViewById is generic, so a view with this id but another class would fail with
      // ClassCastException at this assignment.
      RoundedMapView mcMessageMapView = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageMapView == null) {
        break missingId;
      }

      id = R.id.mc_message_status;
      TextView mcMessageStatus = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageStatus == null) {
        break missingId;
      }

      id = R.id.mc_message_view_avatar;
      AvatarImage mcMessageViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageViewAvatar == null) {
        break missingId;
      }

      id = R.id.mc_message_view_message_content;
      TextView mcMessageViewMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageViewMessageContent == null) {
        break missingId;
      }

      // This casts the root rather than searching children; a root that is not a ConstraintLayout
      // throws ClassCastException.
      ConstraintLayout rowMessageContent = (ConstraintLayout) rootView;

      return new McConversationMessageWithMapViewInBinding((ConstraintLayout) rootView,
          mcLocationMessageContainer, mcLocationMessageTitle, mcMessageDate, mcMessageMapView,
          mcMessageStatus, mcMessageViewAvatar, mcMessageViewMessageContent, rowMessageContent);
    }
    // This is reached only through a break, so id names the missing view, rendered by
    // getResourceName as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
