package it.subito.v2.shops.detail;

import android.content.Context;

import com.tonicartos.superslim.LayoutManager;

/**
 * Layout manager that falls back to position 0 when the library's position lookups throw.
 */
public class SafeLayoutManager extends LayoutManager {

	public SafeLayoutManager(final Context context) {
		super(context);
	}

	@Override
	public int b() {
		// Any exception from the superclass is swallowed and 0 is returned instead.
		try {
			return super.b();
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public int d() {
		try {
			return super.d();
		} catch (Exception e) {
			return 0;
		}
	}
}
