package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;
import com.fenlelia.messaging.core.conversation.ui.views.ConversationAlertView;

/**
 * Holds the views of the mc_conversation_alert layout, looked up once in bind. The root must be a
 * ConversationAlertView, and all five child views are required.
 */
public final class McConversationAlertBinding implements ViewBinding {
  @NonNull
  private final ConversationAlertView rootView;

  @NonNull
  public final RecyclerView mcConversationAlertActions;

  @NonNull
  public final ImageView mcConversationAlertClose;

  @NonNull
  public final ImageView mcConversationAlertIcon;

  @NonNull
  public final TextView mcConversationAlertText;

  @NonNull
  public final TextView mcConversationAlertTitle;

  private McConversationAlertBinding(@NonNull ConversationAlertView rootView,
      @NonNull RecyclerView mcConversationAlertActions,
      @NonNull ImageView mcConversationAlertClose, @NonNull ImageView mcConversationAlertIcon,
      @NonNull TextView mcConversationAlertText, @NonNull TextView mcConversationAlertTitle) {
    this.rootView = rootView;
    this.mcConversationAlertActions = mcConversationAlertActions;
    this.mcConversationAlertClose = mcConversationAlertClose;
    this.mcConversationAlertIcon = mcConversationAlertIcon;
    this.mcConversationAlertText = mcConversationAlertText;
    this.mcConversationAlertTitle = mcConversationAlertTitle;
  }

  @Override
  @NonNull
  public ConversationAlertView getRoot() {
    return rootView;
  }

  @NonNull
  public static McConversationAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McConversationAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params, but returns the inflated root rather
    // than parent, which is what bind needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.mc_conversation_alert, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McConversationAlertBinding bind(@NonNull View rootView) {
    // Holds the id last tried. After a break it names the view that was not found, and because
    // lookups run in order only the first missing one is reported.
    int id;
    missingId: {
      id = R.id.mc_conversation_alert_actions;
      RecyclerView mcConversationAlertActions = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationAlertActions == null) {
        break missingId;
      }

      id = R.id.mc_conversation_alert_close;
      ImageView mcConversationAlertClose = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationAlertClose == null) {
        break missingId;
      }

      id = R.id.mc_conversation_alert_icon;
      ImageView mcConversationAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationAlertIcon == null) {
        break missingId;
      }

      id = R.id.mc_conversation_alert_text;
      TextView mcConversationAlertText = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationAlertText == null) {
        break missingId;
      }

      id = R.id.mc_conversation_alert_title;
      TextView mcConversationAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationAlertTitle == null) {
        break missingId;
      }

      // A root of any other type fails here with ClassCastException, not with the missing-view
      // error.
      return new McConversationAlertBinding((ConversationAlertView) rootView,
          mcConversationAlertActions, mcConversationAlertClose, mcConversationAlertIcon,
          mcConversationAlertText, mcConversationAlertTitle);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
