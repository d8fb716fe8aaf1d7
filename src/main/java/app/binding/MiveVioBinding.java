/*
 * Binds a banner container and its title text after inflating the banner layout into a
 * MiveVioContainer. inflate() attaches the layout to the container and finds the FrameLayout
 * container and then the title by id. It returns a binding whose root is the container itself. A
 * missing view throws an exception with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.adv.impl.banners.MiveVioContainer;
import it.subito.common.ui.widget.CactusTextView;

public final class MiveVioBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final FrameLayout bannerContainer;
    @NonNull
    public final CactusTextView titleText;

    private MiveVioBinding(@NonNull ViewGroup rootView, @NonNull FrameLayout bannerContainer,
            @NonNull CactusTextView titleText) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MiveVioBinding inflate(@NonNull LayoutInflater inflater, @NonNull MiveVioContainer parent) {
        // The children are attached to parent. That is why the lookups below and the root field
        // use parent instead of a returned view.
        inflater.inflate(R.layout.widget_banner_adv_layout, (ViewGroup) parent);
        int id = R.id.banner_container;
        FrameLayout bannerContainer = (FrameLayout) ViewBindings.findChildViewById(parent, id);
        if (bannerContainer != null) {
            id = R.id.banner_title_text;
            CactusTextView titleText = (CactusTextView) ViewBindings.findChildViewById(parent, id);
            if (titleText != null) {
                return new MiveVioBinding(parent, bannerContainer, titleText);
            }
        }
        // id names whichever lookup failed: banner_container if the first lookup failed, otherwise
        // banner_title_text.
        throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
    }
}
