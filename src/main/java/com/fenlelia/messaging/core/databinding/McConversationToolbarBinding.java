/*
 * Exposes the views of a conversation toolbar layout that is inflated straight into a
 * caller-supplied parent. inflate adds the layout's content to parent and then runs bind on parent
 * itself, so the binding's root is that parent, not a new view. bind resolves six children by ID
 * in order and throws a NullPointerException naming the first absent resource. No overload
 * inflates without a parent.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class McConversationToolbarBinding implements ViewBinding {
  /**
   * Typed as View because bind stores whatever container it is given, including the parent from
   * inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout mcPartnerStatusContainer;

  @NonNull
  public final TextView mcReconnectingView;

  @NonNull
  public final ImageView mcStatusBullet;

  @NonNull
  public final ShapeableImageView mcToolbarAvatar;

  @NonNull
  public final TextView mcToolbarStatus;

  @NonNull
  public final TextView mcToolbarUserName;

  private McConversationToolbarBinding(@NonNull View rootView,
      @NonNull RelativeLayout mcPartnerStatusContainer, @NonNull TextView mcReconnectingView,
      @NonNull ImageView mcStatusBullet, @NonNull ShapeableImageView mcToolbarAvatar,
      @NonNull TextView mcToolbarStatus, @NonNull TextView mcToolbarUserName) {
    this.rootView = rootView;
    this.mcPartnerStatusContainer = mcPartnerStatusContainer;
    this.mcReconnectingView = mcReconnectingView;
    this.mcStatusBullet = mcStatusBullet;
    this.mcToolbarAvatar = mcToolbarAvatar;
    this.mcToolbarStatus = mcToolbarStatus;
    this.mcToolbarUserName = mcToolbarUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static McConversationToolbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The first null lookup exits with id pointing at that view; for example, a missing
    // mc_status_bullet is reported even if the avatar checked after it is missing too.
    missingId: {
      id = R.id.mc_partner_status_container;
      RelativeLayout mcPartnerStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (mcPartnerStatusContainer == null) {
        break missingId;
      }

      id = R.id.mc_reconnecting_view;
      TextView mcReconnectingView = ViewBindings.findChildViewById(rootView, id);
      if (mcReconnectingView == null) {
        break missingId;
      }

      id = R.id.mc_status_bullet;
      ImageView mcStatusBullet = ViewBindings.findChildViewById(rootView, id);
      if (mcStatusBullet == null) {
        break missingId;
      }

      id = R.id.mc_toolbar_avatar;
      ShapeableImageView mcToolbarAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mcToolbarAvatar == null) {
        break missingId;
      }

      id = R.id.mc_toolbar_status;
      TextView mcToolbarStatus = ViewBindings.findChildViewById(rootView, id);
      if (mcToolbarStatus == null) {
        break missingId;
      }

      id = R.id.mc_toolbar_user_name;
      TextView mcToolbarUserName = ViewBindings.findChildViewById(rootView, id);
      if (mcToolbarUserName == null) {
        break missingId;
      }

      // rootView is stored without a cast, which lets the parent from inflate serve as the root
      // whatever its type.
      return new McConversationToolbarBinding(rootView, mcPartnerStatusContainer,
          mcReconnectingView, mcStatusBullet, mcToolbarAvatar, mcToolbarStatus, mcToolbarUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static McConversationToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check makes a null parent fail with the message "parent" before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views become parent's children
    // and the call's return value is not needed.
    inflater.inflate(R.layout.mc_conversation_toolbar, parent);
    // bind searches under parent, where the inflated views now sit.
    return bind(parent);
  }
}
