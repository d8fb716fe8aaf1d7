/*
 * Binds the reply bar by inflating a LinearLayout-rooted layout and locating a text field, a send
 * button, an options toggle, four add buttons, a preview container and an embedded sub-layout.
 * bind looks each child up by ID in a fixed order. For the sub-layout it finds the container view
 * and hands it to that layout's own binding class, so that field is a nested binding rather than a
 * view. The object is built only after all nine lookups pass, and a miss throws a
 * NullPointerException naming the resource. Unlike the message bindings, no field mirrors the
 * root.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;
import com.fenlelia.messaging.core.conversation.ui.views.AttachmentIconImageButton;
import com.fenlelia.messaging.core.conversation.ui.views.CameraGalleryImageButton;
import com.fenlelia.messaging.core.conversation.ui.views.LocationImageButton;
import com.fenlelia.messaging.core.conversation.ui.views.SendImageButton;

public final class McConversationReplyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Three fields share the CameraGalleryImageButton type, so the type check in bind cannot catch
   * two of their IDs being swapped; each field depends only on its own ID.
   */
  @NonNull
  public final CameraGalleryImageButton mcAddCamera;

  @NonNull
  public final CameraGalleryImageButton mcAddDocuments;

  @NonNull
  public final LocationImageButton mcAddLocation;

  @NonNull
  public final CameraGalleryImageButton mcAddPictures;

  /**
   * This is a nested binding, not a view: its views are reached through its fields, and its root
   * is the view found under mc_conversation_user_blocked_view.
   */
  @NonNull
  public final McConversationUserBlockedViewBinding mcConversationUserBlockedView;

  @NonNull
  public final LinearLayout mcPicturePreviewReplyBarContainer;

  @NonNull
  public final SendImageButton mcSendButton;

  @NonNull
  public final AttachmentIconImageButton mcShowAttachmentOptions;

  @NonNull
  public final EditText mcTextMessage;

  @NonNull
  public static McConversationReplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McConversationReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so bind receives the LinearLayout root; parent only provides layout
    // params until addView, which needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mc_conversation_reply_layout, parent, false);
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

  private McConversationReplyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CameraGalleryImageButton mcAddCamera,
      @NonNull CameraGalleryImageButton mcAddDocuments,
      @NonNull LocationImageButton mcAddLocation, @NonNull CameraGalleryImageButton mcAddPictures,
      @NonNull McConversationUserBlockedViewBinding mcConversationUserBlockedView,
      @NonNull LinearLayout mcPicturePreviewReplyBarContainer,
      @NonNull SendImageButton mcSendButton,
      @NonNull AttachmentIconImageButton mcShowAttachmentOptions, @NonNull EditText mcTextMessage) {
    this.rootView = rootView;
    this.mcAddCamera = mcAddCamera;
    this.mcAddDocuments = mcAddDocuments;
    this.mcAddLocation = mcAddLocation;
    this.mcAddPictures = mcAddPictures;
    this.mcConversationUserBlockedView = mcConversationUserBlockedView;
    this.mcPicturePreviewReplyBarContainer = mcPicturePreviewReplyBarContainer;
    this.mcSendButton = mcSendButton;
    this.mcShowAttachmentOptions = mcShowAttachmentOptions;
    this.mcTextMessage = mcTextMessage;
  }

  @NonNull
  public static McConversationReplyLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out with id set to that view, so only the first absent one is
    // reported.
    missingId: {
      id = R.id.mc_add_camera;
      CameraGalleryImageButton mcAddCamera = ViewBindings.findChildViewById(rootView, id);
      if (mcAddCamera == null) {
        break missingId;
      }

      id = R.id.mc_add_documents;
      CameraGalleryImageButton mcAddDocuments = ViewBindings.findChildViewById(rootView, id);
      if (mcAddDocuments == null) {
        break missingId;
      }

      id = R.id.mc_add_location;
      LocationImageButton mcAddLocation = ViewBindings.findChildViewById(rootView, id);
      if (mcAddLocation == null) {
        break missingId;
      }

      id = R.id.mc_add_pictures;
      CameraGalleryImageButton mcAddPictures = ViewBindings.findChildViewById(rootView, id);
      if (mcAddPictures == null) {
        break missingId;
      }

      id = R.id.mc_conversation_user_blocked_view;
      // Found as a plain View; any type expectations are left to the nested bind call.
      View mcConversationUserBlockedView = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationUserBlockedView == null) {
        break missingId;
      }
      // Runs the nested layout's lookups at once, so any exception it throws leaves this bind
      // before the remaining outer views are checked.
      McConversationUserBlockedViewBinding binding_mcConversationUserBlockedView = McConversationUserBlockedViewBinding.bind(mcConversationUserBlockedView);

      id = R.id.mc_picture_preview_reply_bar_container;
      LinearLayout mcPicturePreviewReplyBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (mcPicturePreviewReplyBarContainer == null) {
        break missingId;
      }

      id = R.id.mc_send_button;
      SendImageButton mcSendButton = ViewBindings.findChildViewById(rootView, id);
      if (mcSendButton == null) {
        break missingId;
      }

      id = R.id.mc_show_attachment_options;
      AttachmentIconImageButton mcShowAttachmentOptions = ViewBindings.findChildViewById(rootView, id);
      if (mcShowAttachmentOptions == null) {
        break missingId;
      }

      id = R.id.mc_text_message;
      EditText mcTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (mcTextMessage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; another root type throws ClassCastException.
      return new McConversationReplyLayoutBinding((LinearLayout) rootView, mcAddCamera,
          mcAddDocuments, mcAddLocation, mcAddPictures, binding_mcConversationUserBlockedView,
          mcPicturePreviewReplyBarContainer, mcSendButton, mcShowAttachmentOptions, mcTextMessage);
    }
    // id still holds the value set just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
