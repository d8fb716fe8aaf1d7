package com.oblera.domain.messaging.ui.inbox;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import kotlin.Metadata;

@Metadata(
   mv = {1, 1, 15},
   d1 = {"\0.\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0006\bf\u0018\u00002\u00020\u0001J1\u0010\u0002\u001a\u0004\u0018\u00010\u0003\"\b\b\0\u0010\u0004*\u00020\u00052\u0006\u0010\u0006\u001a\u0002H\u00042\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH&\u00a2\u0006\u0002\u0010\u000bJ\b\u0010\f\u001a\u00020\rH'J'\u0010\u000e\u001a\u00020\u0003\"\b\b\0\u0010\u0004*\u00020\u00052\u0006\u0010\u0006\u001a\u0002H\u00042\u0006\u0010\u0007\u001a\u00020\bH&\u00a2\u0006\u0002\u0010\u000fJ\b\u0010\u0010\u001a\u00020\rH'J\b\u0010\u0011\u001a\u00020\rH'J\b\u0010\u0012\u001a\u00020\rH'\u00a8\u0006\u0013"},
   d2 = {"Lcom/oblera/domain/messaging/ui/inbox/InboxToolbarRouting;", "", "inflateToolbar", "Landroidx/appcompat/widget/Toolbar;", "T", "Landroid/app/Activity;", "activity", "view", "Landroid/view/View;", "inboxFragment", "Lcom/oblera/domain/messaging/ui/inbox/InboxFragment;", "(Landroid/app/Activity;Landroid/view/View;Lcom/oblera/domain/messaging/ui/inbox/InboxFragment;)Landroidx/appcompat/widget/Toolbar;", "provideBulkSelectionMenu", "", "provideBulkSelectionToolbar", "(Landroid/app/Activity;Landroid/view/View;)Landroidx/appcompat/widget/Toolbar;", "provideBulkSelectionToolbarTitle", "provideDeactivateBulkSelectionIcon", "provideDeleteItemId", "messagingui_release"}
)
public interface InboxToolbarRouting {
   <T extends Activity> Toolbar inflateToolbar(T activity, View view, InboxFragment inboxFragment);

   <T extends Activity> Toolbar provideBulkSelectionToolbar(T activity, View view);

   int provideBulkSelectionToolbarTitle();

   int provideBulkSelectionMenu();

   int provideDeleteItemId();

   int provideDeactivateBulkSelectionIcon();
}
