package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binds mc_conversation_confirm_share_dialog. Every listed view is required, so a layout that
 * lacks any one of them makes bind throw instead of returning a partial binding.
 */
public final class McConversationConfirmShareDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout mcConfirmShareMessageAppBar;

  @NonNull
  public final TextView mcConfirmShareMessageBody;

  @NonNull
  public final Button mcConfirmShareMessageDoNotShareButton;

  @NonNull
  public final ImageView mcConfirmShareMessageImage;

  @NonNull
  public final Button mcConfirmShareMessageShareButton;

  @NonNull
  public final TextView mcConfirmShareMessageTitle;

  @NonNull
  public final MaterialToolbar mcConfirmShareMessageToolbar;

  private McConversationConfirmShareDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout mcConfirmShareMessageAppBar, @NonNull TextView mcConfirmShareMessageBody,
      @NonNull Button mcConfirmShareMessageDoNotShareButton,
      @NonNull ImageView mcConfirmShareMessageImage,
      @NonNull Button mcConfirmShareMessageShareButton,
      @NonNull TextView mcConfirmShareMessageTitle,
      @NonNull MaterialToolbar mcConfirmShareMessageToolbar) {
    this.rootView = rootView;
    this.mcConfirmShareMessageAppBar = mcConfirmShareMessageAppBar;
    this.mcConfirmShareMessageBody = mcConfirmShareMessageBody;
    this.mcConfirmShareMessageDoNotShareButton = mcConfirmShareMessageDoNotShareButton;
    this.mcConfirmShareMessageImage = mcConfirmShareMessageImage;
    this.mcConfirmShareMessageShareButton = mcConfirmShareMessageShareButton;
    this.mcConfirmShareMessageTitle = mcConfirmShareMessageTitle;
    this.mcConfirmShareMessageToolbar = mcConfirmShareMessageToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McConversationConfirmShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McConversationConfirmShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the inflated root rather than parent reaches bind. Parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.mc_conversation_confirm_share_dialog, parent, false);
    // When attachToParent is true with a null parent, this call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McConversationConfirmShareDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that failed, and the
    // exception reports it. If several views are missing, only the first in this order is named.
    int id;
    missingId: {
      id = R.id.mc_confirm_share_message_app_bar;
      AppBarLayout mcConfirmShareMessageAppBar = ViewBindings.findChildViewById(rootView, id);
      if (mcConfirmShareMessageAppBar == null) {
        break missingId;
      }

      id = R.id.mc_confirm_share_message_body;
      TextView mcConfirmShareMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (mcConfirmShareMessageBody == null) {
        break missingId;
      }

      id = R.id.mc_confirm_share_message_do_not_share_button;
      Button mcConfirmShareMessageDoNotShareButton = ViewBindings.findChildViewById(rootView, id);
      if (mcConfirmShareMessageDoNotShareButton == null) {
        break missingId;
      }

      id = R.id.mc_confirm_share_message_image;
      ImageView mcConfirmShareMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (mcConfirmShareMessageImage == null) {
        break missingId;
      }

      id = R.id.mc_confirm_share_message_share_button;
      Button mcConfirmShareMessageShareButton = ViewBindings.findChildViewById(rootView, id);
      if (mcConfirmShareMessageShareButton == null) {
        break missingId;
      }

      id = R.id.mc_confirm_share_message_title;
      TextView mcConfirmShareMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (mcConfirmShareMessageTitle == null) {
        break missingId;
      }

      id = R.id.mc_confirm_share_message_toolbar;
      MaterialToolbar mcConfirmShareMessageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mcConfirmShareMessageToolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when every child view
      // was found.
      return new McConversationConfirmShareDialogBinding((LinearLayout) rootView,
          mcConfirmShareMessageAppBar, mcConfirmShareMessageBody,
          mcConfirmShareMessageDoNotShareButton, mcConfirmShareMessageImage,
          mcConfirmShareMessageShareButton, mcConfirmShareMessageTitle,
          mcConfirmShareMessageToolbar);
    }
    // getResourceName throws Resources.NotFoundException if the id does not belong to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
