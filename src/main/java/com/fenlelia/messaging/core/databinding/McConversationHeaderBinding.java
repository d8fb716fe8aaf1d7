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
/**
 * Binds mc_conversation_header. The root LinearLayout is also exposed as
 * mcConversationHeaderContainer, so both fields hold the same object.
 */
public final class McConversationHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mcConversationHeaderContainer;

  @NonNull
  public final TextView mcConversationHeaderContent;

  @NonNull
  public final TextView mcConversationHeaderShowMore;

  @NonNull
  public final TextView mcConversationHeaderTitle;

  private McConversationHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mcConversationHeaderContainer,
      @NonNull TextView mcConversationHeaderContent,
      @NonNull TextView mcConversationHeaderShowMore,
      @NonNull TextView mcConversationHeaderTitle) {
    this.rootView = rootView;
    this.mcConversationHeaderContainer = mcConversationHeaderContainer;
    this.mcConversationHeaderContent = mcConversationHeaderContent;
    this.mcConversationHeaderShowMore = mcConversationHeaderShowMore;
    this.mcConversationHeaderTitle = mcConversationHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McConversationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McConversationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params. The inflated root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.mc_conversation_header, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McConversationHeaderBinding bind(@NonNull View rootView) {
    // After a break this holds the id of the first missing view, in the order content, show more,
    // title.
    int id;
    missingId: {
      // Taken by cast because findChildViewById does not match the root itself. A non-LinearLayout
      // root throws ClassCastException before any child is looked up.
      LinearLayout mcConversationHeaderContainer = (LinearLayout) rootView;

      id = R.id.mc_conversation_header_content;
      TextView mcConversationHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationHeaderContent == null) {
        break missingId;
      }

      id = R.id.mc_conversation_header_show_more;
      TextView mcConversationHeaderShowMore = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationHeaderShowMore == null) {
        break missingId;
      }

      id = R.id.mc_conversation_header_title;
      TextView mcConversationHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationHeaderTitle == null) {
        break missingId;
      }

      return new McConversationHeaderBinding((LinearLayout) rootView, mcConversationHeaderContainer,
          mcConversationHeaderContent, mcConversationHeaderShowMore, mcConversationHeaderTitle);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
