/*
 * Inflates the quality seal sheet's layout detached and binds its LinearLayout root with the
 * external link text and the button, both found by id under the root. Each call makes a new root,
 * which the caller attaches.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.subito.R;

/**
 * Views of the quality seal's sheet (layout quality_seal_bottom_sheet): the seal's video page, its
 * external link and the close button.
 */
public final class QualitySealBottomSheetBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView externalUrl;

    @NonNull
    public final Button button;

    private QualitySealBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView externalUrl,
            @NonNull Button button) {
        this.rootView = rootView;
        this.externalUrl = externalUrl;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QualitySealBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent may be null and only shapes the layout params.
        View root = inflater.inflate(R.layout.quality_seal_bottom_sheet, parent, false);
        // Each result is cast to the type of its constructor parameter, TextView or Button,
        // throwing ClassCastException if an id names another view type.
        return new QualitySealBottomSheetBinding((LinearLayout) root, root.findViewById(R.id.externalUrl),
                root.findViewById(R.id.button));
    }
}
