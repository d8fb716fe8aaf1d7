/*
 * Binds an already inflated scrolling detail view to typed references for its title, subtitle and
 * footer texts and its icon. bind does no inflation. It searches the given root for each child by
 * ID, in the order title, subtitle, footer, icon, and throws a NullPointerException naming the
 * first one it cannot find. On success the root is cast to ScrollView, so the view passed in must
 * be one.
 */
package app.binding7;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;

public final class ScrollDetailBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final CactusTextView titleText;
    @NonNull
    public final CactusTextView subtitleText;
    @NonNull
    public final CactusTextView footerText;
    @NonNull
    public final ImageView icon;

    private ScrollDetailBinding(
            @NonNull final ScrollView rootView,
            @NonNull final CactusTextView titleText,
            @NonNull final CactusTextView subtitleText,
            @NonNull final CactusTextView footerText,
            @NonNull final ImageView icon
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.icon = icon;
    }

    /**
     * The view must already contain all four children, because nothing is created here. Binding
     * the same root twice yields two bindings that share the same views.
     */
    @NonNull
    public static ScrollDetailBinding bind(@NonNull final View rootView) {
        final int idTitle = R.id.title_text;
        CactusTextView titleTextWrap = (CactusTextView) ViewBindings.findChildViewById(rootView, idTitle);
        if (titleTextWrap != null) {
            final int idSubtitle = R.id.subtitle_text;
            CactusTextView subtitleTextWrap = (CactusTextView) ViewBindings.findChildViewById(rootView, idSubtitle);
            if (subtitleTextWrap != null) {
                final int idFooter = R.id.footer_text;
                CactusTextView footerTextWrap = (CactusTextView) ViewBindings.findChildViewById(rootView, idFooter);
                if (footerTextWrap != null) {
                    final int idImage = R.id.icon;
                    ImageView iconWrap = (ImageView) ViewBindings.findChildViewById(rootView, idImage);
                    if (iconWrap != null) {
                        // Reached only when every lookup has succeeded. The cast fails with a
                        // ClassCastException if rootView is not a ScrollView.
                        return new ScrollDetailBinding((ScrollView) rootView, titleTextWrap, subtitleTextWrap, footerTextWrap, iconWrap);
                    }
                    // Each failure branch resolves the numeric ID to its resource name, so the
                    // message identifies which child is missing.
                    String stringId = rootView.getResources().getResourceName(idImage);
                    throw new NullPointerException("Missing required view with ID: ".concat(stringId));
                }
                String stringId = rootView.getResources().getResourceName(idFooter);
                throw new NullPointerException("Missing required view with ID: ".concat(stringId));
            }
            String stringId = rootView.getResources().getResourceName(idSubtitle);
            throw new NullPointerException("Missing required view with ID: ".concat(stringId));
        }
        String stringId = rootView.getResources().getResourceName(idTitle);
        throw new NullPointerException("Missing required view with ID: ".concat(stringId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
