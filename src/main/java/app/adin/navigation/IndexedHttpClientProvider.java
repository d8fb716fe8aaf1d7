/*
 * A zero-argument function whose return value, and its runtime type, depend only on the index
 * fixed at construction, so callers must know which index they hold and cast the result to match.
 */
package app.adin.navigation;

import feature.toggles.Target;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

public final class IndexedHttpClientProvider implements Function0 {
    public final int index;

    public IndexedHttpClientProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Case 1 builds a fresh OkHttpClient on every call, and any index other than 0 or 1,
        // negatives included, falls to the serializer.
        switch (this.index) {
            case 0:
                return Integer.valueOf(R.string.network_error2);
            case 1:
                return new OkHttpClient();
            default:
                return Target.Companion.serializer();
        }
    }
}
