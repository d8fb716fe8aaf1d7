/*
 * Inflates a layout holding a toolbar and a web view and keeps typed references to them. inflate
 * looks each child up by id and fails fast when one is absent; getRoot and getRootLayout return
 * the same ConstraintLayout.
 */
package ui.webview;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarWebViewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final WebView webView;

    private ToolbarWebViewBinding(@NonNull ConstraintLayout rootLayout,
        @NonNull Toolbar toolbar,
        @NonNull WebView webView
    ) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ToolbarWebViewBinding inflate(@NonNull LayoutInflater inflater) {

        // Inflated with no parent and without attaching, so the caller decides where the root
        // goes; the root must be a ConstraintLayout for the cast below.
        View _rootView = inflater.inflate(2131558461, null, false);
        int id;
        // id always holds the id just looked up, so a break reports the first missing view; if
        // toolbar is absent, webView is never checked.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(_rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(_rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new ToolbarWebViewBinding((ConstraintLayout) _rootView, toolbar, webView);
        }

        String missingId = _rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
