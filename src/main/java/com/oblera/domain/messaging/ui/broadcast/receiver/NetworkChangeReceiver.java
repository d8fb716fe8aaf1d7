package com.oblera.domain.messaging.ui.broadcast.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import com.oblera.domain.messaging.ui.utils.IsNetworkAvailable;

@Metadata(mv = {1, 1, 15}, d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u001a\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u000b", d2 = {"Lcom/oblera/domain/messaging/ui/broadcast/receiver/NetworkChangeReceiver;", "Landroid/content/BroadcastReceiver;", "isNetworkAvailable", "Lcom/oblera/domain/messaging/ui/utils/IsNetworkAvailable;", "(Lcom/oblera/domain/messaging/ui/utils/IsNetworkAvailable;)V", "onReceive", "", "context", "Landroid/content/Context;", "intent", "Landroid/content/Intent;", "messagingui_release"})
public final class NetworkChangeReceiver extends BroadcastReceiver {
    private final IsNetworkAvailable isNetworkAvailable;

    public NetworkChangeReceiver(IsNetworkAvailable isNetworkAvailable) {
        super();
        Intrinsics.checkParameterIsNotNull(isNetworkAvailable, "isNetworkAvailable");
        this.isNetworkAvailable = isNetworkAvailable;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.isNetworkAvailable.changes(NetworkChangeReceiverKt.isNetworkAvailable(context));
        this.isNetworkAvailable.status(NetworkChangeReceiverKt.isNetworkAvailable(context));
    }
}
