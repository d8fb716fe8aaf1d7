/*
 * Caps a size at the smaller of calcOptions.b() and a quarter of the maximum heap, logs it as the
 * bitmap pool size, and passes it to the builder wrapped in f_2; no extra components are
 * registered.
 */
package it.subito.v2;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.format.Formatter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.a.f_2;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;

/**
 * Custom glide configuration.
 */
@Keep
public class SubitoGlideModule implements GlideModule {

	@Override
	public void applyOptions(Context context, GlideBuilder builder) {

		MemorySizeCalculator calcOptions = new MemorySizeCalculator(context);
		long maxHeap = Runtime.getRuntime().maxMemory();

		// With a 256 MB max heap the cap is 268,435,456 × 0.25 = 67,108,864 bytes, so any larger
		// b() value is cut down to that.
		int bitmapPoolSize = (int) Math.min(calcOptions.b(), Math.round(maxHeap * 0.25));

		timber.log.Timber.d("GLIDE: Bitmap pool size: " + Formatter.formatFileSize(context, bitmapPoolSize));

		builder.a(new f_2(bitmapPoolSize));
	}

	@Override
	public void registerComponents(Context context, Glide glide) {
		//nothing to do
	}
}
