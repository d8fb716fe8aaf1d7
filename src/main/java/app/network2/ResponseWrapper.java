/*
 * Gives CacheableRequest.parseResponse read access to an OkHttp Response: the body as a byte
 * stream, the charset from its Content-Type, and the URL of the request that produced the
 * response.
 */
package app.network2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

public final class ResponseWrapper {
    private final Response response;

    ResponseWrapper(Response response) {
        this.response = response;
    }

    public final InputStream getByteStream() throws IOException {
        return response.body().byteStream();
    }

    public final Charset getCharset() {
        MediaType mediaType = response.body().contentType();
        // Null when the body has no content type or its content type has no charset parameter.
        return mediaType != null ? mediaType.charset() : null;
    }

    public final String getUrl() {
        Request request = response.request();
        HttpUrl httpUrl = request.url();
        return httpUrl.toString();
    }
}
