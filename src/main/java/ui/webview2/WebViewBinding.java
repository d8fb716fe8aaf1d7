/*
 * Binds a layout whose root is a ViewAnimator containing a WebView. The root is exposed both as
 * rootAnimator and as animator, and the WebView must be found among the root's children or bind
 * throws a NullPointerException naming its resource.
 */
package ui.webview2;

import android.view.View;
import android.webkit.WebView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebViewBinding implements ViewBinding {

    @NonNull
    private final ViewAnimator rootAnimator;

    @NonNull
    public final ViewAnimator animator;

    @NonNull
    public final WebView webView;

    private WebViewBinding(@NonNull ViewAnimator rootAnimator,
            @NonNull ViewAnimator animator, @NonNull WebView webView) {
        this.rootAnimator = rootAnimator;
        this.animator = animator;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootAnimator;
    }

    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        // Breaking out of the block leaves the id of the missing view in id.
        int id;
        missingId: {
            // Cast before any lookup, so a root of the wrong type throws ClassCastException first.
            ViewAnimator animator = (ViewAnimator) rootView;

            // Assigned before the lookup because only one view is searched, so the id is already
            // set if the break is taken.
            id = 2131364700;
            WebView animatedView = ViewBindings.findChildViewById(rootView, id);
            if (animatedView == null) {
                break missingId;
            }

            // Both ViewAnimator arguments are the same rootView.
            return new WebViewBinding((ViewAnimator) rootView, animator, animatedView);
        }
        // Converts the numeric id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
