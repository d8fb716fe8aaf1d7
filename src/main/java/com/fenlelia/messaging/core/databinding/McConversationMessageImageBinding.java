/*
 * Gives typed access to the views of the image-message layout. inflate builds the layout without
 * attaching it, optionally adds it to the parent, and passes the root to bind. bind looks up each
 * required child by id and stops at the first one that is absent. The root itself serves as the
 * image container, so rootView and mcMessageImageContainer are the same FrameLayout. All fields
 * are final and are set once in the private constructor.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds mc_conversation_message_image: one picture of an image message.
 */
public final class McConversationMessageImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView mcMessageImage;

  @NonNull
  public final FrameLayout mcMessageImageContainer;

  @NonNull
  public final ShapeableImageView mcMessageImageShadow;

  @NonNull
  public final TextView mcMessageRemainingItemsText;

  @NonNull
  public final ProgressBar mcProgressWheel;

  private McConversationMessageImageBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView mcMessageImage, @NonNull FrameLayout mcMessageImageContainer,
      @NonNull ShapeableImageView mcMessageImageShadow, @NonNull TextView mcMessageRemainingItemsText,
      @NonNull ProgressBar mcProgressWheel) {
    this.rootView = rootView;
    this.mcMessageImage = mcMessageImage;
    this.mcMessageImageContainer = mcMessageImageContainer;
    this.mcMessageImageShadow = mcMessageImageShadow;
    this.mcMessageRemainingItemsText = mcMessageRemainingItemsText;
    this.mcProgressWheel = mcProgressWheel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McConversationMessageImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps root as the inflated layout
    // rather than the parent, which bind needs. Passing attachToParent true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.mc_conversation_message_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McConversationMessageImageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the error path while id still holds the
    // missing view's id; reaching the return skips that path.
    missingId: {
      id = R.id.mc_message_image;
      ShapeableImageView mcMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageImage == null) {
        break missingId;
      }
      id = R.id.mc_message_image_shadow;
      ShapeableImageView mcMessageImageShadow = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageImageShadow == null) {
        break missingId;
      }
      id = R.id.mc_message_remaining_items_text;
      TextView mcMessageRemainingItemsText = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageRemainingItemsText == null) {
        break missingId;
      }
      id = R.id.mc_progress_wheel;
      ProgressBar mcProgressWheel = ViewBindings.findChildViewById(rootView, id);
      if (mcProgressWheel == null) {
        break missingId;
      }
      // The container is not looked up but cast from the root, so a layout whose root is not a
      // FrameLayout fails here with a ClassCastException.
      FrameLayout mcMessageImageContainer = (FrameLayout) rootView;
      return new McConversationMessageImageBinding((FrameLayout) rootView, mcMessageImage,
          mcMessageImageContainer, mcMessageImageShadow, mcMessageRemainingItemsText, mcProgressWheel);
    }
    // The error names the missing view by its resource name rather than by its bare integer id, so
    // the failing layout entry is easy to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
