/*
 * Holds typed references to the views of the detail card layout after it is inflated into a
 * DetailCardBlockView. inflate() attaches the layout's children directly to that parent and then
 * looks up each required child by id, in a fixed order. The first missing child stops the process
 * with an exception that names its resource id. The parent itself becomes the root that getRoot()
 * returns, so the binding and the custom view share one view tree and no separate root view is
 * created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.adv.impl.widget.DetailCardBlockView;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.vertical.api.view.widget.VerticalCactusButton;

public final class DetailCardBinding implements ViewBinding {
    /**
     * This is the DetailCardBlockView passed to inflate, not a newly inflated view, and it is
     * reachable only through getRoot().
     */
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final VerticalCactusButton actionButton;
    @NonNull
    public final AppCompatImageButton closeButton;
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final CactusTextView subtitleText;
    @NonNull
    public final CactusTextView titleText;

    private DetailCardBinding(@NonNull ViewGroup rootView, @NonNull View divider,
            @NonNull VerticalCactusButton actionButton, @NonNull AppCompatImageButton closeButton,
            @NonNull AppCompatImageView iconView, @NonNull CactusTextView titleText,
            @NonNull CactusTextView subtitleText) {
        this.rootView = rootView;
        this.divider = divider;
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull DetailCardBlockView parent) {
        // The two-argument inflate attaches the inflated children to parent. That is why every
        // lookup below searches parent rather than a returned root view.
        inflater.inflate(R.layout.widget_detail_card_vip_layout, (ViewGroup) parent);
        // id is reassigned before each lookup. When a lookup returns null, id still holds the id
        // that failed, and the exception message uses it.
        int id = R.id.detail_card_vip_divider;
        View divider = ViewBindings.findChildViewById(parent, id);
        if (divider != null) {
            id = R.id.detail_card_vip_primary_button;
            VerticalCactusButton actionButton = (VerticalCactusButton) ViewBindings.findChildViewById(parent, id);
            if (actionButton != null) {
                id = R.id.detail_card_vip_secondary_button;
                AppCompatImageButton closeButton = (AppCompatImageButton) ViewBindings.findChildViewById(parent, id);
                if (closeButton != null) {
                    id = R.id.detail_card_vip_icon_view;
                    AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(parent, id);
                    if (iconView != null) {
                        id = R.id.detail_card_vip_title_text;
                        CactusTextView titleText = (CactusTextView) ViewBindings.findChildViewById(parent, id);
                        if (titleText != null) {
                            id = R.id.detail_card_vip_subtitle_text;
                            CactusTextView subtitleText = (CactusTextView) ViewBindings.findChildViewById(parent, id);
                            if (subtitleText != null) {
                                // This line runs only when all six lookups returned non-null
                                // views, and the lookups run in the same order as the
                                // constructor's parameters.
                                return new DetailCardBinding(parent, divider, actionButton, closeButton, iconView, titleText, subtitleText);
                            }
                        }
                    }
                }
            }
        }
        // This line runs only after a lookup returned null. getResourceName turns the failing
        // numeric id into its resource name. For example, if every view except the subtitle was
        // found, the message names the subtitle id.
        throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
    }
}
