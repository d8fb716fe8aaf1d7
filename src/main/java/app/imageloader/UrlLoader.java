/*
 * Adapts java.net.URL models to Glide by wrapping each one in a GlideUrl and forwarding the
 * request to the GlideUrl-to-InputStream loader that the registry supplies. The factory asks
 * MultiModelLoaderFactory for that loader when build is called, so any GlideUrl loader registered
 * at that point, such as an HTTP one, does the fetching. This class adds no caching or size
 * handling of its own.
 */
package app.imageloader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.net.URL;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.Options;

public final class UrlLoader implements ModelLoader<URL, InputStream> {
    private final ModelLoader<GlideUrl, InputStream> delegate;

    public static final class UrlLoaderFactory implements ModelLoaderFactory<URL, InputStream> {
        @Override // com.bumptech.glide.load.model.ModelLoaderFactory
        @NonNull
        public final ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The delegate is resolved from the registry on each build, not created here.
            return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }

    public UrlLoader(ModelLoader<GlideUrl, InputStream> delegate) {
        this.delegate = delegate;
    }

    @Override // com.bumptech.glide.load.model.ModelLoader
    public final boolean handles(@NonNull URL url) {
        return true;
    }

    @Override // com.bumptech.glide.load.model.ModelLoader
    public final ModelLoader.LoadData buildLoadData(@NonNull URL url, int width, int height, @NonNull Options options) {
        return this.delegate.buildLoadData(new GlideUrl(url), width, height, options);
    }
}
