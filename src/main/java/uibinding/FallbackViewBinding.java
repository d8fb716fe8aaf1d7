/*
 * Inflates layout fallback_view and keeps its root frame and its web view, found by id; the
 * private constructor leaves inflate as the only way to build one.
 */
package uibinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import it.subito.R;

/**
 * The view binding of layout/fallback_view: the web view of the in-app browser fallback.
 */
public final class FallbackViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final WebView webView;

    private FallbackViewBinding(@NonNull FrameLayout rootView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @NonNull
    public static FallbackViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout parameters from one, and the cast holds only
        // while the layout's root is a FrameLayout.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.fallback_view, null, false);
        return new FallbackViewBinding(root, root.findViewById(R.id.webView));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
