package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;
import com.fenlelia.messaging.core.common.ui.base.view.KeyboardAwareConstraintLayout;
import com.fenlelia.messaging.core.conversation.ui.CustomAreaRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binds mc_conversation_fragment, including three nested bindings for included layouts. The two
 * item app bar fields may be null; every other view is required.
 */
public final class McConversationFragmentBinding implements ViewBinding {
  @NonNull
  private final KeyboardAwareConstraintLayout rootView;

  @NonNull
  public final AppBarLayout mcAppBarTop;

  @NonNull
  public final FrameLayout mcConversationAlertContainer;

  @NonNull
  public final McConversationAlertBinding mcConversationAlertLayout;

  @NonNull
  public final CustomAreaRecyclerView mcConversationAreaBottomFirst;

  @NonNull
  public final CustomAreaRecyclerView mcConversationAreaBottomSecond;

  @NonNull
  public final CustomAreaRecyclerView mcConversationAreaTopFirst;

  /**
   * Same object as rootView, since the root itself carries this id.
   */
  @NonNull
  public final KeyboardAwareConstraintLayout mcConversationFragmentKeyboardAwareConstraintLayout;

  /**
   * Null when the inflated layout has no view with this id. bind does not fail on it.
   */
  @Nullable
  public final AppBarLayout mcConversationItemBarContainer;

  @Nullable
  public final AppBarLayout mcConversationItemContainer;

  @NonNull
  public final McConversationItemViewHeaderBinding mcConversationItemHeader;

  @NonNull
  public final McConversationLoginRequiredViewBinding mcConversationLoginRequiredView;

  @NonNull
  public final FragmentContainerView mcConversationReplyBarView;

  @NonNull
  public final Group mcConversationViewGroup;

  @NonNull
  public final CoordinatorLayout mcCoordinator;

  @NonNull
  public final MaterialToolbar mcInboxToolbar;

  @NonNull
  public final RecyclerView mcRecyclerViewMessages;

  private McConversationFragmentBinding(@NonNull KeyboardAwareConstraintLayout rootView,
      @NonNull AppBarLayout mcAppBarTop, @NonNull FrameLayout mcConversationAlertContainer,
      @NonNull McConversationAlertBinding mcConversationAlertLayout,
      @NonNull CustomAreaRecyclerView mcConversationAreaBottomFirst,
      @NonNull CustomAreaRecyclerView mcConversationAreaBottomSecond,
      @NonNull CustomAreaRecyclerView mcConversationAreaTopFirst,
      @NonNull KeyboardAwareConstraintLayout mcConversationFragmentKeyboardAwareConstraintLayout,
      @Nullable AppBarLayout mcConversationItemBarContainer,
      @Nullable AppBarLayout mcConversationItemContainer,
      @NonNull McConversationItemViewHeaderBinding mcConversationItemHeader,
      @NonNull McConversationLoginRequiredViewBinding mcConversationLoginRequiredView,
      @NonNull FragmentContainerView mcConversationReplyBarView, @NonNull Group mcConversationViewGroup,
      @NonNull CoordinatorLayout mcCoordinator, @NonNull MaterialToolbar mcInboxToolbar,
      @NonNull RecyclerView mcRecyclerViewMessages) {
    this.rootView = rootView;
    this.mcAppBarTop = mcAppBarTop;
    this.mcConversationAlertContainer = mcConversationAlertContainer;
    this.mcConversationAlertLayout = mcConversationAlertLayout;
    this.mcConversationAreaBottomFirst = mcConversationAreaBottomFirst;
    this.mcConversationAreaBottomSecond = mcConversationAreaBottomSecond;
    this.mcConversationAreaTopFirst = mcConversationAreaTopFirst;
    this.mcConversationFragmentKeyboardAwareConstraintLayout = mcConversationFragmentKeyboardAwareConstraintLayout;
    this.mcConversationItemBarContainer = mcConversationItemBarContainer;
    this.mcConversationItemContainer = mcConversationItemContainer;
    this.mcConversationItemHeader = mcConversationItemHeader;
    this.mcConversationLoginRequiredView = mcConversationLoginRequiredView;
    this.mcConversationReplyBarView = mcConversationReplyBarView;
    this.mcConversationViewGroup = mcConversationViewGroup;
    this.mcCoordinator = mcCoordinator;
    this.mcInboxToolbar = mcInboxToolbar;
    this.mcRecyclerViewMessages = mcRecyclerViewMessages;
  }

  @Override
  @NonNull
  public KeyboardAwareConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McConversationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McConversationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params. The inflated root, not parent, is handed to bind.
    View root = inflater.inflate(R.layout.mc_conversation_fragment, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McConversationFragmentBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so the exception names the first required view that was not found.
    int id;
    missingId: {
      id = R.id.mc_app_bar_top;
      AppBarLayout mcAppBarTop = ViewBindings.findChildViewById(rootView, id);
      if (mcAppBarTop == null) {
        break missingId;
      }

      id = R.id.mc_conversation_alert_container;
      FrameLayout mcConversationAlertContainer = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationAlertContainer == null) {
        break missingId;
      }

      id = R.id.mc_conversation_alert_layout;
      View mcConversationAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationAlertLayout == null) {
        break missingId;
      }
      // Binding the included view runs immediately. If it lacks a view, it throws its own error
      // naming an id inside the alert layout, before the remaining outer views are checked. Its
      // root must be a ConversationAlertView.
      McConversationAlertBinding binding_mcConversationAlertLayout = McConversationAlertBinding.bind(mcConversationAlertLayout);

      id = R.id.mc_conversation_area_bottom_first;
      CustomAreaRecyclerView mcConversationAreaBottomFirst = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationAreaBottomFirst == null) {
        break missingId;
      }

      id = R.id.mc_conversation_area_bottom_second;
      CustomAreaRecyclerView mcConversationAreaBottomSecond = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationAreaBottomSecond == null) {
        break missingId;
      }

      id = R.id.mc_conversation_area_top_first;
      CustomAreaRecyclerView mcConversationAreaTopFirst = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationAreaTopFirst == null) {
        break missingId;
      }

      // Cast of the root, because findChildViewById never matches the root itself. Throws
      // ClassCastException if the root is not a KeyboardAwareConstraintLayout.
      KeyboardAwareConstraintLayout mcConversationFragmentKeyboardAwareConstraintLayout = (KeyboardAwareConstraintLayout) rootView;

      // No null check: a missing view just leaves this field null. id is reassigned before the
      // next break, so these two ids never appear in the error.
      id = R.id.mc_conversation_item_bar_container;
      AppBarLayout mcConversationItemBarContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.mc_conversation_item_container;
      AppBarLayout mcConversationItemContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.mc_conversation_item_header;
      View mcConversationItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationItemHeader == null) {
        break missingId;
      }
      // A failure inside the nested header binding is reported with that layout's ids, not this
      // one.
      McConversationItemViewHeaderBinding binding_mcConversationItemHeader = McConversationItemViewHeaderBinding.bind(mcConversationItemHeader);

      id = R.id.mc_conversation_login_required_view;
      View mcConversationLoginRequiredView = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationLoginRequiredView == null) {
        break missingId;
      }
      // Same rule as the other nested bindings: it throws here, before the reply bar and later
      // views are looked up.
      McConversationLoginRequiredViewBinding binding_mcConversationLoginRequiredView = McConversationLoginRequiredViewBinding.bind(mcConversationLoginRequiredView);

      id = R.id.mc_conversation_reply_bar_view;
      FragmentContainerView mcConversationReplyBarView = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationReplyBarView == null) {
        break missingId;
      }

      id = R.id.mc_conversation_view_group;
      // A constraint Group is a View with its own id, so it is found and required like any other
      // child.
      Group mcConversationViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationViewGroup == null) {
        break missingId;
      }

      id = R.id.mc_coordinator;
      CoordinatorLayout mcCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (mcCoordinator == null) {
        break missingId;
      }

      id = R.id.mc_inbox_toolbar;
      MaterialToolbar mcInboxToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mcInboxToolbar == null) {
        break missingId;
      }

      id = R.id.mc_recycler_view_messages;
      RecyclerView mcRecyclerViewMessages = ViewBindings.findChildViewById(rootView, id);
      if (mcRecyclerViewMessages == null) {
        break missingId;
      }

      return new McConversationFragmentBinding((KeyboardAwareConstraintLayout) rootView, mcAppBarTop,
          mcConversationAlertContainer, binding_mcConversationAlertLayout,
          mcConversationAreaBottomFirst, mcConversationAreaBottomSecond,
          mcConversationAreaTopFirst, mcConversationFragmentKeyboardAwareConstraintLayout,
          mcConversationItemBarContainer, mcConversationItemContainer,
          binding_mcConversationItemHeader, binding_mcConversationLoginRequiredView,
          mcConversationReplyBarView, mcConversationViewGroup, mcCoordinator, mcInboxToolbar,
          mcRecyclerViewMessages);
    }
    // Throws Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
