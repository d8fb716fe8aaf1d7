/*
 * Rewrites each outgoing request that has a body into one whose body is gzip-compressed as it is
 * written, keeping the method, the other headers and the content type.
 */
package com.oblera.pulse.tracker.internal.event.dispatcher;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

/** Compresses request bodies with gzip (Content-Encoding: gzip). */
class GzipRequestInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request original = chain.request();
        final RequestBody body = original.body();
        // Requests without a body, or with a Content-Encoding already set, pass on unchanged, so a
        // body is never compressed twice.
        if (body == null || original.header("Content-Encoding") != null) {
            return chain.proceed(original);
        }
        Request compressed = original.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(original.method(), new RequestBody() {
                    @Override
                    public MediaType contentType() {
                        return body.contentType();
                    }

                    @Override
                    public long contentLength() {
                        // The compressed size is unknown until the body is written, so -1 is
                        // reported and OkHttp sends the body without a fixed Content-Length.
                        return -1;
                    }

                    @Override
                    public void writeTo(@NonNull BufferedSink sink) throws IOException {
                        BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                        body.writeTo(gzipSink);
                        // Closing finishes the gzip stream and writes its trailer; without it the
                        // server would receive a truncated stream.
                        gzipSink.close();
                    }
                })
                .build();
        return chain.proceed(compressed);
    }
}
