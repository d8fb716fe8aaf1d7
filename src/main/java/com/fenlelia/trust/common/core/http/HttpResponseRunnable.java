/*
 * Runnable holding a selector and three arguments. On run it casts them to the classes its branch
 * expects and calls one static handler. Type 0 reports an HTTP error with a Response and a String
 * to a GenericCallback, and any other value passes a Context, content and a listener to a
 * POBDsaHtmlContent handler.
 */
package com.fenlelia.trust.common.core.http;

import android.content.Context;

import com.pubmatic.sdk.webrendering.dsa.POBDsaHtmlContent;

import okhttp3.Response;

/**
 * Shared runnable that runs the task selected by {@code type} with its three arguments.
 */
public final class HttpResponseRunnable implements Runnable {

    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void run() {
        Object obj = this.first;
        Object obj2 = this.second;
        switch (this.type) {
            case 0:
                // The third argument is cast only inside its branch, so its expected class differs
                // per branch.
                String str = (String) this.third;
                OkHttp3HttpClient.GenericCallback.notifyHttpError((OkHttp3HttpClient.GenericCallback) obj, (Response) obj2, str);
                return;
            default:
                POBDsaHtmlContent.OnContentListener listener = (POBDsaHtmlContent.OnContentListener) this.third;
                POBDsaHtmlContent.b((Context) obj, (POBDsaHtmlContent) obj2, listener);
                return;
        }
    }

    /**
     * Here the first object comes before the type, unlike the two-argument runnables, so a swapped
     * call still compiles.
     */
    public HttpResponseRunnable(Object obj, int i, Object obj2, Object obj3) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }
}
