/*
 * Glide model loader base that turns any model into a GlideUrl and lets a delegate GlideUrl loader
 * do the actual loading. A subclass only maps a model and the requested width and height to a URL
 * string through getUrlString, and supplies headers through getModelUrl. buildLoadData joins the
 * two into a GlideUrl and passes it on with the same size and options. The delegate therefore
 * decides how the stream is fetched and what source key identifies it.
 */
package app.imageloader;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.Options;

public abstract class BaseModelLoader<Model> implements ModelLoader<Model, InputStream> {
    private final ModelLoader<GlideUrl, InputStream> delegate;

    protected BaseModelLoader(ModelLoader<GlideUrl, InputStream> delegate) {
        this.delegate = delegate;
    }

    @Override // com.bumptech.glide.load.model.ModelLoader
    @Nullable
    public final ModelLoader.LoadData<InputStream> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options) {
        // The subclass sees the target size, so it can return a URL sized for the request.
        String urlString = getUrlString(width, height, model);
        // TextUtils.isEmpty is true for both null and empty strings, so either one returns null
        // before the delegate is called.
        if (TextUtils.isEmpty(urlString)) {
            return null;
        }
        // The headers from getModelUrl go with the URL into the delegate's fetch.
        GlideUrl glideUrl = new GlideUrl(urlString, getModelUrl(model));
        List emptyList = Collections.emptyList();
        // Width, height and options are passed through unchanged, so the delegate sees the
        // original request.
        ModelLoader.LoadData<InputStream> loadData = this.delegate.buildLoadData(glideUrl, width, height, options);
        if (loadData == null || emptyList.isEmpty()) {
            return loadData;
        }
        int size = emptyList.size();
        ArrayList arrayList = new ArrayList(size);
        Iterator it = emptyList.iterator();
        while (it.hasNext()) {
            arrayList.add(new GlideUrl((String) it.next()));
        }
        return new ModelLoader.LoadData<>(loadData.sourceKey, arrayList, loadData.fetcher);
    }

    /**
     * Gives the request headers to attach for the given model.
     */
    @Nullable
    protected abstract Headers getModelUrl(Object model);

    /**
     * Maps the model and target size to a URL string; a null or empty result means no load data is
     * built.
     */
    protected abstract String getUrlString(int width, int height, Object model);
}
