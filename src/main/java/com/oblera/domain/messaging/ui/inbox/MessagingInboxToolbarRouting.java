package com.oblera.domain.messaging.ui.inbox;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.oblera.domain.messaging.ui.R;

@Metadata(
   mv = {1, 1, 15},
   d1 = {"\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0007\b\u0016\u0018\0 \u00182\u00020\u0001:\u0001\u0018B\u0005\u00a2\u0006\u0002\u0010\u0002J/\u0010\u0003\u001a\u00020\u0004\"\b\b\0\u0010\u0005*\u00020\u00062\u0006\u0010\u0007\u001a\u00020\u00042\u0006\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u0002H\u0005H\u0016\u00a2\u0006\u0002\u0010\u000bJ/\u0010\f\u001a\u00020\u0004\"\b\b\0\u0010\u0005*\u00020\u00062\u0006\u0010\u0007\u001a\u00020\u00042\u0006\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u0002H\u0005H\u0016\u00a2\u0006\u0002\u0010\u000bJ/\u0010\r\u001a\u00020\u0004\"\b\b\0\u0010\u0005*\u00020\u00062\u0006\u0010\n\u001a\u0002H\u00052\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\b\u001a\u00020\tH\u0016\u00a2\u0006\u0002\u0010\u0010J\b\u0010\u0011\u001a\u00020\u0012H\u0017J'\u0010\u0013\u001a\u00020\u0004\"\b\b\0\u0010\u0005*\u00020\u00062\u0006\u0010\n\u001a\u0002H\u00052\u0006\u0010\u000e\u001a\u00020\u000fH\u0016\u00a2\u0006\u0002\u0010\u0014J\b\u0010\u0015\u001a\u00020\u0012H\u0017J\b\u0010\u0016\u001a\u00020\u0012H\u0017J\b\u0010\u0017\u001a\u00020\u0012H\u0016\u00a8\u0006\u0019"},
   d2 = {"Lcom/oblera/domain/messaging/ui/inbox/MessagingInboxToolbarRouting;", "Lcom/oblera/domain/messaging/ui/inbox/InboxToolbarRouting;", "()V", "configureToolbar", "Landroidx/appcompat/widget/Toolbar;", "T", "Landroid/app/Activity;", "toolbar", "inboxFragment", "Lcom/oblera/domain/messaging/ui/inbox/InboxFragment;", "activity", "(Landroidx/appcompat/widget/Toolbar;Lcom/oblera/domain/messaging/ui/inbox/InboxFragment;Landroid/app/Activity;)Landroidx/appcompat/widget/Toolbar;", "configureToolbarMenu", "inflateToolbar", "view", "Landroid/view/View;", "(Landroid/app/Activity;Landroid/view/View;Lcom/oblera/domain/messaging/ui/inbox/InboxFragment;)Landroidx/appcompat/widget/Toolbar;", "provideBulkSelectionMenu", "", "provideBulkSelectionToolbar", "(Landroid/app/Activity;Landroid/view/View;)Landroidx/appcompat/widget/Toolbar;", "provideBulkSelectionToolbarTitle", "provideDeactivateBulkSelectionIcon", "provideDeleteItemId", "Companion", "messagingui_release"}
)
public class MessagingInboxToolbarRouting implements InboxToolbarRouting {
   public static final MessagingInboxToolbarRouting.Companion Companion = new MessagingInboxToolbarRouting.Companion((DefaultConstructorMarker)null);

   @Override
   public int provideBulkSelectionToolbarTitle() {
      return R.plurals.mc_inbox_selected_action_bar;
   }

   @Override
   public <T extends Activity> Toolbar inflateToolbar(final T activity, final View view, final InboxFragment inboxFragment) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(inboxFragment, "inboxFragment");
      View toolbarView = view.findViewById(R.id.mc_inbox_toolbar);
      Intrinsics.checkExpressionValueIsNotNull(toolbarView, "view.findViewById(R.id.mc_inbox_toolbar)");
      return this.configureToolbar((Toolbar)toolbarView, inboxFragment, activity);
   }

   @Override
   public <T extends Activity> Toolbar provideBulkSelectionToolbar(final T activity, final View view) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      Intrinsics.checkParameterIsNotNull(view, "view");
      View toolbarView = view.findViewById(R.id.mc_inbox_extra_toolbar);
      Intrinsics.checkExpressionValueIsNotNull(toolbarView, "view.findViewById(R.id.mc_inbox_extra_toolbar)");
      return (Toolbar)toolbarView;
   }

   @Override
   public int provideDeactivateBulkSelectionIcon() {
      return R.drawable.ic_close;
   }

   @Override
   public int provideBulkSelectionMenu() {
      return R.menu.mc_inbox_bulk_mode_menu;
   }

   @Override
   public int provideDeleteItemId() {
      return R.id.mc_inbox_execute_bulk_delete;
   }

   public <T extends Activity> Toolbar configureToolbar(Toolbar toolbar, InboxFragment inboxFragment, T activity) {
      Intrinsics.checkParameterIsNotNull(toolbar, "toolbar");
      Intrinsics.checkParameterIsNotNull(inboxFragment, "inboxFragment");
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      toolbar.setVisibility(0);
      return this.configureToolbarMenu(toolbar, inboxFragment, activity);
   }

   public <T extends Activity> Toolbar configureToolbarMenu(Toolbar toolbar, final InboxFragment inboxFragment, final T activity) {
      Intrinsics.checkParameterIsNotNull(toolbar, "toolbar");
      Intrinsics.checkParameterIsNotNull(inboxFragment, "inboxFragment");
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      toolbar.inflateMenu(R.menu.mc_inbox_menu);
      toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
         @Override
         public final boolean onMenuItemClick(MenuItem it) {
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            if(it.getItemId() == R.id.mc_inbox_activate_bulk_delete) {
               inboxFragment.onActivateBulkSelectionClicked();
               return true;
            } else {
               return false;
            }
         }
      });
      return toolbar;
   }

   @Metadata(
      mv = {1, 1, 15},
      d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0003\u001a\u00020\u0004\u00a8\u0006\u0005"},
      d2 = {"Lcom/oblera/domain/messaging/ui/inbox/MessagingInboxToolbarRouting$Companion;", "", "()V", "create", "Lcom/oblera/domain/messaging/ui/inbox/MessagingInboxToolbarRouting;", "messagingui_release"}
   )
   public static final class Companion {
      public final MessagingInboxToolbarRouting create() {
         return new MessagingInboxToolbarRouting();
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
