/*
 * Binds the ad detail's main info block by inflating its layout straight into the given parent and
 * then finding the title and the column guideline in that parent. The parent itself becomes the
 * binding's root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import it.subito.R;
import it.subito.common.ui.widget.CactusTextView;

/**
 * Views of the ad detail's main info block (layout ad_main_info), inflated into the block itself:
 * its title and the guideline between the two columns of items.
 */
public final class AdMainInfoBinding implements ViewBinding {

    /**
     * The root is the caller's parent, not a view created by the layout, because the layout's
     * views are added directly into it.
     */
    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final CactusTextView adMainInfoTitle;

    @NonNull
    public final Guideline adMainInfoGuideline;

    private AdMainInfoBinding(@NonNull ViewGroup rootView, @NonNull CactusTextView adMainInfoTitle,
            @NonNull Guideline adMainInfoGuideline) {
        this.rootView = rootView;
        this.adMainInfoTitle = adMainInfoTitle;
        this.adMainInfoGuideline = adMainInfoGuideline;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AdMainInfoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a non-null parent and no attach flag, LayoutInflater attaches the inflated views to
        // parent, so they exist before the lookups below.
        inflater.inflate(R.layout.ad_main_info, parent);
        // The views are looked up with findViewById on parent after inflation, not with the
        // checked lookup used by the other bindings.
        return new AdMainInfoBinding(parent, parent.findViewById(R.id.ad_main_info_title),
                parent.findViewById(R.id.ad_main_info_guideline));
    }
}
