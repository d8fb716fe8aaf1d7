package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;
/**
 * Binds mc_conversation_anchor. The root LinearLayout is exposed both as rootView and as
 * mcConversationAnchor, so the two fields hold the same object.
 */
public final class McConversationAnchorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mcConversationAnchor;

  @NonNull
  public final ImageView mcConversationAnchorIcon;

  private McConversationAnchorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mcConversationAnchor, @NonNull ImageView mcConversationAnchorIcon) {
    this.rootView = rootView;
    this.mcConversationAnchor = mcConversationAnchor;
    this.mcConversationAnchorIcon = mcConversationAnchorIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McConversationAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McConversationAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attaching to it requires a non-null parent.
    View root = inflater.inflate(R.layout.mc_conversation_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McConversationAnchorBinding bind(@NonNull View rootView) {
    // Taken by cast because findChildViewById searches only below the root and would never match
    // the root's own id. A root that is not a LinearLayout throws ClassCastException before the
    // icon is looked up.
    LinearLayout mcConversationAnchor = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.mc_conversation_anchor_icon;
      ImageView mcConversationAnchorIcon = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationAnchorIcon == null) {
        break missingId;
      }

      return new McConversationAnchorBinding((LinearLayout) rootView, mcConversationAnchor,
          mcConversationAnchorIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
