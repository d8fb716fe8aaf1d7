/*
 * Gives typed access to the views of one inflated message layout: a root ConstraintLayout, an
 * attachment RecyclerView, an inner container and three TextViews. Both inflate overloads build
 * the view tree and pass it to bind. bind does every ID lookup and calls the private constructor
 * only after all of them succeed. The resulting object holds final references and never changes
 * them. A missing child makes bind throw a NullPointerException carrying the resource name instead
 * of returning a partly filled binding.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;
public final class McConversationMessageWithImageViewOutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mcMessageAttachmentList;

  @NonNull
  public final ConstraintLayout mcMessageContainer;

  @NonNull
  public final TextView mcMessageDate;

  @NonNull
  public final TextView mcMessageStatus;

  @NonNull
  public final TextView mcMessageViewMessageContent;

  /**
   * Not a child lookup: bind sets this to the root view, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rowMessageContent;

  @NonNull
  public static McConversationMessageWithImageViewOutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McConversationMessageWithImageViewOutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attach=false, so parent only supplies layout params and the
    // returned root is the layout's own root; the optional add is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mc_conversation_message_with_image_view_out, parent, false);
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

  private McConversationMessageWithImageViewOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mcMessageAttachmentList,
      @NonNull ConstraintLayout mcMessageContainer, @NonNull TextView mcMessageDate,
      @NonNull TextView mcMessageStatus, @NonNull TextView mcMessageViewMessageContent,
      @NonNull ConstraintLayout rowMessageContent) {
    this.rootView = rootView;
    this.mcMessageAttachmentList = mcMessageAttachmentList;
    this.mcMessageContainer = mcMessageContainer;
    this.mcMessageDate = mcMessageDate;
    this.mcMessageStatus = mcMessageStatus;
    this.mcMessageViewMessageContent = mcMessageViewMessageContent;
    this.rowMessageContent = rowMessageContent;
  }

  @NonNull
  public static McConversationMessageWithImageViewOutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The first null lookup leaves the block with id still naming that view, and later views are
    // not checked; if both date and status were absent, the error would name mc_message_date.
    missingId: {
      id = R.id.mc_message_attachment_list;
      RecyclerView mcMessageAttachmentList = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageAttachmentList == null) {
        break missingId;
      }

      id = R.id.mc_message_container;
      ConstraintLayout mcMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageContainer == null) {
        break missingId;
      }

      id = R.id.mc_message_date;
      TextView mcMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageDate == null) {
        break missingId;
      }

      id = R.id.mc_message_status;
      TextView mcMessageStatus = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageStatus == null) {
        break missingId;
      }

      id = R.id.mc_message_view_message_content;
      TextView mcMessageViewMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageViewMessageContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rowMessageContent = (ConstraintLayout) rootView;

      return new McConversationMessageWithImageViewOutBinding((ConstraintLayout) rootView,
          mcMessageAttachmentList, mcMessageContainer, mcMessageDate, mcMessageStatus,
          mcMessageViewMessageContent, rowMessageContent);
    }
    // getResourceName gives the package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
