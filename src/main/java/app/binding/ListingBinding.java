/*
 * Gives typed access to the views of the listing detail layout: an action button, an icon, three
 * text views, a menu button and a RecyclerView. inflate() builds the layout with no parent and
 * then checks seven child ids one after another. Each lookup runs only if the previous one
 * succeeded, and the first missing view raises an exception that names it. The ConstraintLayout
 * root is returned by both getRootLayout() and getRoot(), so callers can use whichever type they
 * need.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;
import it.subito.vertical.api.view.widget.VerticalCactusButton;

public final class ListingBinding implements ViewBinding {
    @NonNull
    public final VerticalCactusButton actionButton;
    @NonNull
    public final CactusTextView dateText;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatImageButton menuButton;
    /**
     * Holds the view found under R.id.recycler_view. This binding does not set an adapter or a
     * layout manager on it.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final CactusTextView subtitleText;
    @NonNull
    public final CactusTextView titleText;

    private ListingBinding(@NonNull ConstraintLayout rootView, @NonNull VerticalCactusButton actionButton,
            @NonNull AppCompatImageView iconView, @NonNull CactusTextView titleText,
            @NonNull CactusTextView subtitleText, @NonNull CactusTextView dateText,
            @NonNull AppCompatImageButton menuButton, @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootView;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.menuButton = menuButton;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ListingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the layout is built on its own. Its root has
        // no parent and no layout parameters from one, so the caller decides where it goes.
        View rootView = inflater.inflate(R.layout.inflater_activity_listing_detail, null, false);
        // id always holds the id of the latest lookup. When the nested checks fall through, it
        // identifies the view that was not found. For example, it holds R.id.date_text if the
        // first four lookups succeeded and the fifth did not.
        int id = R.id.action_button;
        VerticalCactusButton actionButton = (VerticalCactusButton) ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = R.id.listing_icon_view;
            AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView != null) {
                id = R.id.listing_title_text;
                CactusTextView titleText = (CactusTextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = R.id.subtitle_text;
                    CactusTextView subtitleText = (CactusTextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = R.id.date_text;
                        CactusTextView dateText = (CactusTextView) ViewBindings.findChildViewById(rootView, id);
                        if (dateText != null) {
                            id = R.id.menu_button;
                            AppCompatImageButton menuButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
                            if (menuButton != null) {
                                id = R.id.recycler_view;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                if (recyclerView != null) {
                                    // This line runs only when all seven views were found. The
                                    // root cast assumes the layout's top element is a
                                    // ConstraintLayout.
                                    return new ListingBinding((ConstraintLayout) rootView, actionButton, iconView, titleText, subtitleText, dateText, menuButton, recyclerView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into a readable name for the message. The exception
        // type is NullPointerException even though nothing null was dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
