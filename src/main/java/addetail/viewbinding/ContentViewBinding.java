/*
 * Binds the views of an inflated layout whose root is a ConstraintLayout, and keeps the separator,
 * a text view, a web view and a toolbar as public fields. inflate inflates the layout without
 * attaching it and then looks up each required child in a fixed order. A local holds the ID being
 * checked, so the first missing child is reported by its resource name. A group, two other text
 * views, a scroll view and a progress bar are only checked for presence and are not kept. getRoot
 * and getRootLayout return the same root view.
 */
package addetail.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;

public final class ContentViewBinding implements ViewBinding {

    @NonNull
    public final CactusTextView description;

    @NonNull
    public final View separator;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final WebView webView;

    /**
     * Set once in the constructor and returned by both getRootLayout and getRoot, so the two
     * accessors always give the same view.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    private ContentViewBinding(@NonNull ConstraintLayout constraintLayout,
                               @NonNull View view,
                               @NonNull CactusTextView cactusTextView,
                               @NonNull WebView webView,
                               @NonNull Toolbar toolbar) {
        this.rootLayout = constraintLayout;
        this.separator = view;
        this.description = cactusTextView;
        this.webView = webView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ContentViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // With attachToRoot false the parent only supplies layout parameters, so the caller must
        // add the returned root to a parent itself; the cast at the end assumes the layout's root
        // is a ConstraintLayout.
        View rootView = layoutInflater.inflate(2131559200, viewGroup, false);
        // The local is updated before every lookup, so when a lookup returns null it still holds
        // the ID that failed and the exception can name it.
        int i = 2131362632;
        View separatorView = ViewBindings.findChildViewById(rootView, 2131362632);
        if (separatorView != null) {
            i = 2131362707;
            // The result of this and the next four lookups is only null-checked; the view itself
            // is dropped because the binding has no field for it.
            if (((Group) ViewBindings.findChildViewById(rootView, 2131362707)) != null) {
                i = 2131362717;
                if (((CactusTextView) ViewBindings.findChildViewById(rootView, 2131362717)) != null) {
                    i = 2131362721;
                    if (((CactusTextView) ViewBindings.findChildViewById(rootView, 2131362721)) != null) {
                        i = 2131362744;
                        if (((NestedScrollView) ViewBindings.findChildViewById(rootView, 2131362744)) != null) {
                            i = 2131363108;
                            if (((ProgressBar) ViewBindings.findChildViewById(rootView, 2131363108)) != null) {
                                i = 2131364540;
                                CactusTextView cactusTextView = (CactusTextView) ViewBindings.findChildViewById(rootView, 2131364540);
                                if (cactusTextView != null) {
                                    i = 2131364700;
                                    WebView webView = (WebView) ViewBindings.findChildViewById(rootView, 2131364700);
                                    if (webView != null) {
                                        i = 2131364699;
                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, 2131364699);
                                        if (toolbar != null) {
                                            return new ContentViewBinding((ConstraintLayout) rootView, separatorView, cactusTextView, webView, toolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nine lookups returned null; getResourceName turns the
        // numeric ID in the local into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
