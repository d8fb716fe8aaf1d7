/*
 * Binds one inbox list row: a LinearLayout root holding a name, title, message preview, unread
 * counter, avatar, badge, item image, selection mark, an expand button and several containers.
 * Fields are final and set once in bind, so a holder can keep the binding and reach any view
 * without repeated lookups. Both inflate overloads end in bind. bind runs thirteen id lookups in a
 * fixed order, stops at the first miss and reports that view's resource name.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;
import com.fenlelia.messaging.core.conversation.ui.views.AvatarImage;
import com.google.android.material.imageview.ShapeableImageView;

public final class McInboxItemViewBinding implements ViewBinding {
  /**
   * Also stored as mcItemLinearLayout; both fields hold the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView mcConversationPartnerName;

  @NonNull
  public final TextView mcCounterBubble;

  /**
   * Typed with the app's AvatarImage class, so the layout must declare that type at this id or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AvatarImage mcImageAvatar;

  @NonNull
  public final ImageView mcInboxBadge;

  @NonNull
  public final FrameLayout mcInboxItemCircleContainer;

  @NonNull
  public final LinearLayout mcInboxItemMenuContainer;

  @NonNull
  public final ImageView mcInboxItemSelected;

  @NonNull
  public final ShapeableImageView mcItemImage;

  /**
   * Never looked up by id: bind assigns the root itself, so this can never be the reported missing
   * view.
   */
  @NonNull
  public final LinearLayout mcItemLinearLayout;

  @NonNull
  public final TextView mcItemTitle;

  @NonNull
  public final AppCompatImageButton mcItemViewExpandMore;

  @NonNull
  public final TextView mcMessagePreview;

  @NonNull
  public static McInboxItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McInboxItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater still reads layout params from parent, so sizes such as
    // match_parent on the row root resolve against it; addView runs only when attachToParent is
    // true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.mc_inbox_item_view, parent, false);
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

  private McInboxItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout,
      @NonNull TextView mcConversationPartnerName, @NonNull TextView mcCounterBubble,
      @NonNull AvatarImage mcImageAvatar, @NonNull ImageView mcInboxBadge,
      @NonNull FrameLayout mcInboxItemCircleContainer,
      @NonNull LinearLayout mcInboxItemMenuContainer, @NonNull ImageView mcInboxItemSelected,
      @NonNull ShapeableImageView mcItemImage, @NonNull LinearLayout mcItemLinearLayout,
      @NonNull TextView mcItemTitle, @NonNull AppCompatImageButton mcItemViewExpandMore,
      @NonNull TextView mcMessagePreview) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.linearLayout = linearLayout;
    this.mcConversationPartnerName = mcConversationPartnerName;
    this.mcCounterBubble = mcCounterBubble;
    this.mcImageAvatar = mcImageAvatar;
    this.mcInboxBadge = mcInboxBadge;
    this.mcInboxItemCircleContainer = mcInboxItemCircleContainer;
    this.mcInboxItemMenuContainer = mcInboxItemMenuContainer;
    this.mcInboxItemSelected = mcInboxItemSelected;
    this.mcItemImage = mcItemImage;
    this.mcItemLinearLayout = mcItemLinearLayout;
    this.mcItemTitle = mcItemTitle;
    this.mcItemViewExpandMore = mcItemViewExpandMore;
    this.mcMessagePreview = mcMessagePreview;
  }

  @NonNull
  public static McInboxItemViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it is the one that returned null; for
    // example, if mc_counter_bubble is absent, id is R.id.mc_counter_bubble and the first three
    // lookups have already succeeded.
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.mc_conversation_partner_name;
      TextView mcConversationPartnerName = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationPartnerName == null) {
        break missingId;
      }

      id = R.id.mc_counter_bubble;
      TextView mcCounterBubble = ViewBindings.findChildViewById(rootView, id);
      if (mcCounterBubble == null) {
        break missingId;
      }

      id = R.id.mc_image_avatar;
      AvatarImage mcImageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mcImageAvatar == null) {
        break missingId;
      }

      id = R.id.mc_inbox_badge;
      ImageView mcInboxBadge = ViewBindings.findChildViewById(rootView, id);
      if (mcInboxBadge == null) {
        break missingId;
      }

      id = R.id.mc_inbox_item_circle_container;
      FrameLayout mcInboxItemCircleContainer = ViewBindings.findChildViewById(rootView, id);
      if (mcInboxItemCircleContainer == null) {
        break missingId;
      }

      id = R.id.mc_inbox_item_menu_container;
      LinearLayout mcInboxItemMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (mcInboxItemMenuContainer == null) {
        break missingId;
      }

      id = R.id.mc_inbox_item_selected;
      ImageView mcInboxItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (mcInboxItemSelected == null) {
        break missingId;
      }

      // ShapeableImageView is an ImageView subclass, so the layout must declare that exact type
      // here or the assignment throws ClassCastException.
      id = R.id.mc_item_image;
      ShapeableImageView mcItemImage = ViewBindings.findChildViewById(rootView, id);
      if (mcItemImage == null) {
        break missingId;
      }

      // The root is reused here instead of searched for, so a root that is not a LinearLayout
      // fails with ClassCastException at this cast, after the first ten lookups succeeded.
      LinearLayout mcItemLinearLayout = (LinearLayout) rootView;

      id = R.id.mc_item_title;
      TextView mcItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (mcItemTitle == null) {
        break missingId;
      }

      id = R.id.mc_item_view_expand_more;
      AppCompatImageButton mcItemViewExpandMore = ViewBindings.findChildViewById(rootView, id);
      if (mcItemViewExpandMore == null) {
        break missingId;
      }

      id = R.id.mc_message_preview;
      TextView mcMessagePreview = ViewBindings.findChildViewById(rootView, id);
      if (mcMessagePreview == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly, since several parameters share a type,
      // such as four TextViews and two FrameLayouts; a swapped argument still compiles but binds
      // the wrong view to a field.
      return new McInboxItemViewBinding((LinearLayout) rootView, frameLayout, linearLayout,
          mcConversationPartnerName, mcCounterBubble, mcImageAvatar, mcInboxBadge,
          mcInboxItemCircleContainer, mcInboxItemMenuContainer, mcInboxItemSelected, mcItemImage,
          mcItemLinearLayout, mcItemTitle, mcItemViewExpandMore, mcMessagePreview);
    }
    // Converts the failing id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
