/*
 * Runnable that keeps a selector and two arguments, then on run casts them and calls one static
 * handler. Type 0 reports an IOException to an OkHttp3HttpClient.GenericCallback. Every other
 * value passes a ConfigUpdate to a coroutine SendChannel handler.
 */
package com.fenlelia.trust.common.core.http;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.RemoteConfigKt$configUpdates$1$registration$1;

import java.io.IOException;

import kotlinx.coroutines.channels.SendChannel;

/**
 * Shared runnable that runs the task selected by {@code type} with its two arguments.
 */
public final class HttpErrorRunnable implements Runnable {

    public final int type;
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        Object obj = this.first;
        Object obj2 = this.second;
        switch (this.type) {
            case 0:
                // First must be the callback and second the IOException, or run throws
                // ClassCastException.
                OkHttp3HttpClient.GenericCallback.notifyIoError((OkHttp3HttpClient.GenericCallback) obj, (IOException) obj2);
                return;
            default:
                RemoteConfigKt$configUpdates$1$registration$1.a((SendChannel) obj, (ConfigUpdate) obj2);
                return;
        }
    }

    /**
     * Type first, then the two arguments in cast order.
     */
    public HttpErrorRunnable(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }
}
