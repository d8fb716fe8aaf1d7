/*
 * Bridges the Knocker library's KnockerNotificationHandler callback to KnockerPushManagerImpl by
 * passing each received notification, together with the held manager, to the manager's static
 * handleNotification.
 */
package it.subito.notifications.push.impl.knocker;

import android.content.Context;

import com.oblera.knocker.android.KnockerNotificationHandler;
import com.oblera.knocker.android.model.KnockerNotification;

import org.jetbrains.annotations.NotNull;

public final class KnockerNotificationReceiver implements KnockerNotificationHandler {

    @NotNull
    public final KnockerPushManagerImpl viewModel;

    public KnockerNotificationReceiver(@NotNull KnockerPushManagerImpl viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void handleNotificationReceived(Context context, KnockerNotification notification, boolean flag) {
        // The context and boolean flag are ignored; only the notification reaches the manager.
        KnockerPushManagerImpl.handleNotification(this.viewModel, notification);
    }
}
