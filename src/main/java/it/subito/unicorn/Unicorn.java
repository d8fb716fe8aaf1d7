package it.subito.unicorn;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * No-op Unicorn entry point: initialization yields a pass-through
 * interceptor and launching the activity does nothing.
 */
public class Unicorn {

    /**
     * Passes each request on unchanged, so installing it never alters requests or responses.
     */
    private static class EmptyInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(chain.request());
        }
    }

    /**
     * The context is ignored, and every call returns a new pass-through interceptor.
     */
    public static Interceptor init(Context context) {
        return new EmptyInterceptor();
    }

    /**
     * Does nothing for any context.
     */
    public static void launchUnicornActivity(Context context) {
    }

}
