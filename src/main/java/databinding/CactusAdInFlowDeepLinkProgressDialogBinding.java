/*
 * Inflates the loader layout detached and wraps its root, which must be a FrameLayout, in a
 * binding that exposes no child views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.subito.R;

/**
 * The insertion flow's loader (layout cactus_ad_in_flow_deep_link_progress_dialog): a progress indicator that
 * AdInLoaderDialogFragment shows while the flow waits.
 */
public final class CactusAdInFlowDeepLinkProgressDialogBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    private CactusAdInFlowDeepLinkProgressDialogBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CactusAdInFlowDeepLinkProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params and may be null, and the
        // caller adds the returned root itself. The cast throws ClassCastException if the layout's
        // top element is not a FrameLayout.
        View root = inflater.inflate(R.layout.cactus_ad_in_flow_deep_link_progress_dialog, parent, false);
        return new CactusAdInFlowDeepLinkProgressDialogBinding((FrameLayout) root);
    }
}
