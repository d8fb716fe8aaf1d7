/*
 * Binds the media view of the standard native ad layout, inflated into a
 * ListingNativeStandardAdvLayout. It follows the same steps as the box variant without the icon.
 * First the merged text block is checked through VerticalTextBinding, then the media view is
 * looked up by id. The parent doubles as the root, and a missing view throws an exception that
 * names its resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;

import it.subito.adv.impl.widget.ListingNativeStandardAdvLayout;

public final class ListingNativeStandardBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final MediaView mediaView;

    private ListingNativeStandardBinding(@NonNull ViewGroup rootView, @NonNull MediaView mediaView) {
        this.rootView = rootView;
        this.mediaView = mediaView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListingNativeStandardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ListingNativeStandardAdvLayout parent) {
        inflater.inflate(R.layout.widget_response_native_standard_adv_layout, parent);
        int id = R.id.merge_vertical_text;
        View mergeView = ViewBindings.findChildViewById(parent, id);
        if (mergeView != null) {
            // The returned binding is dropped. This call only makes inflation fail early, with
            // VerticalTextBinding's own exception, when a nested text view is absent.
            VerticalTextBinding.bind(mergeView);
            id = R.id.media_view;
            MediaView mediaView = (MediaView) ViewBindings.findChildViewById(parent, id);
            if (mediaView != null) {
                // parent is stored as the root because the inflate call above attached the
                // layout's children to it.
                return new ListingNativeStandardBinding(parent, mediaView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
    }
}
