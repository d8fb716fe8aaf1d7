/*
 * Glide loader that opens an HTTP stream for any GlideUrl through HttpUrlFetcher. It uses a
 * timeout taken from the request options, or 2500 when the option is not set. Its factory owns one
 * ModelCache and hands that same cache to every loader it builds. As a result, equal URLs
 * requested through any of those loaders resolve to the first GlideUrl instance stored. A loader
 * built with a null cache skips deduplication and uses each URL as given.
 */
package app.imageloader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

public final class HttpGlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    /**
     * The timeout option is memory-only and is read in buildLoadData, then passed to
     * HttpUrlFetcher in milliseconds.
     */
    public static final Option<Integer> TIMEOUT = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    /**
     * When null, every request uses its own GlideUrl unchanged.
     */
    @Nullable
    private final ModelCache<GlideUrl, GlideUrl> urlCache;

    public static final class HttpGlideUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {

        /**
         * Created once per factory, so every loader built by this factory shares the same cache.
         */
        private final ModelCache<GlideUrl, GlideUrl> modelCache;

        public HttpGlideUrlLoaderFactory() {
            this.modelCache = new ModelCache<>();
        }

        @Override // com.bumptech.glide.load.model.ModelLoaderFactory
        @NonNull
        public final ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpGlideUrlLoader(this.modelCache);
        }

        @Override
        public void teardown() {
        }
    }

    public HttpGlideUrlLoader(@Nullable ModelCache<GlideUrl, GlideUrl> urlCache) {
        this.urlCache = urlCache;
    }

    @Override // com.bumptech.glide.load.model.ModelLoader
    public final boolean handles(@NonNull GlideUrl url) {
        return true;
    }

    @Override // com.bumptech.glide.load.model.ModelLoader
    public final ModelLoader.LoadData<InputStream> buildLoadData(@NonNull GlideUrl url, int width, int height, @NonNull Options options) {
        GlideUrl resolvedUrl;
        ModelCache<GlideUrl, GlideUrl> cache = this.urlCache;
        // The cache is keyed with width and height both 0, so the lookup depends only on the URL.
        // The first request for a URL stores that URL as its own value. For example, if two equal
        // GlideUrl objects A and B arrive in that order, A is stored, and B resolves to A.
        if (cache != null) {
            GlideUrl cachedUrl = cache.get(url, 0, 0);
            if (cachedUrl == null) {
                cache.put(url, 0, 0, url);
                resolvedUrl = url;
            } else {
                resolvedUrl = cachedUrl;
            }
        } else {
            resolvedUrl = url;
        }
        // The resolved URL serves both as the source key and as the fetch target, and
        // options.get(TIMEOUT) falls back to the option default when unset.
        return new ModelLoader.LoadData<>(resolvedUrl, new HttpUrlFetcher(resolvedUrl, options.get(TIMEOUT).intValue()));
    }
}
