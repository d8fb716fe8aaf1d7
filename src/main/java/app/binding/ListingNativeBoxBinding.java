/*
 * Binds the icon and media views of the native box ad layout after inflating it into a
 * ListingNativeBoxAdvLayout. The lookups run in the order icon, merged text block, media view. The
 * text block is validated through VerticalTextBinding, and its returned binding is not kept, so
 * only its checks take effect. Any missing view throws an exception with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;

import it.subito.adv.impl.widget.ListingNativeBoxAdvLayout;

public final class ListingNativeBoxBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final MediaView mediaView;

    private ListingNativeBoxBinding(@NonNull ViewGroup rootView, @NonNull ImageView iconView,
            @NonNull MediaView mediaView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.mediaView = mediaView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListingNativeBoxBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ListingNativeBoxAdvLayout parent) {
        // Attaches the inflated children to parent. parent then serves as the binding root and as
        // the search scope for every lookup.
        inflater.inflate(R.layout.widget_response_native_box_adv_layout, parent);
        int id = R.id.icon_view;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(parent, id);
        if (iconView != null) {
            id = R.id.merge_vertical_text;
            View mergeView = ViewBindings.findChildViewById(parent, id);
            if (mergeView != null) {
                // bind() is called for its check that the nested text views exist. It throws its
                // own exception if one is missing, before media_view is looked up.
                VerticalTextBinding.bind(mergeView);
                id = R.id.media_view;
                MediaView mediaView = (MediaView) ViewBindings.findChildViewById(parent, id);
                if (mediaView != null) {
                    // parent is passed as the root because the inflate call attached the layout to
                    // it rather than returning a separate view.
                    return new ListingNativeBoxBinding(parent, iconView, mediaView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
    }
}
