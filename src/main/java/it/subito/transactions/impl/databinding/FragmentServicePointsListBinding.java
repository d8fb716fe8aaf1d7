/*
 * Binds the service points list tab: a RecyclerView, a no-results header and a loading footer
 * wrapped in nested bindings, plus the no-permission image, body and two buttons, all under a
 * FrameLayout root. bind fetches the header first because the locate button is searched inside it
 * rather than from the root. The other views come through BindingViews.require from the root and
 * are cast to their field types before the constructor stores them.
 */
package it.subito.transactions.impl.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.subito.common.ui.widget.CactusTextView;
import it.subito.transactions.impl.R;

/** View binding for fragment_service_points_list.xml: the service points page's list tab. */
public final class FragmentServicePointsListBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView list;

    /** The no-results header, with its locate button. */
    @NonNull
    public final Header headerBinding;

    /** The loading footer. */
    @NonNull
    public final Footer footerBinding;

    @NonNull
    public final ImageView noPermissionsImage;

    @NonNull
    public final CactusTextView noPermissionsBody;

    @NonNull
    public final Button onboardingButton;

    @NonNull
    public final Button reboardingButton;

    private FragmentServicePointsListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list,
            @NonNull Header headerBinding, @NonNull Footer footerBinding, @NonNull ImageView noPermissionsImage,
            @NonNull CactusTextView noPermissionsBody, @NonNull Button onboardingButton, @NonNull Button reboardingButton) {
        this.rootView = rootView;
        this.list = list;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
        this.noPermissionsImage = noPermissionsImage;
        this.noPermissionsBody = noPermissionsBody;
        this.onboardingButton = onboardingButton;
        this.reboardingButton = reboardingButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentServicePointsListBinding bind(@NonNull View rootView) {
        // The header is fetched before the constructor call because it is needed twice: as the
        // Header's root and as the scope for finding locateButton.
        LinearLayout header = (LinearLayout) BindingViews.require(rootView, R.id.headerBinding);
        return new FragmentServicePointsListBinding((FrameLayout) rootView,
                (RecyclerView) BindingViews.require(rootView, R.id.list),
                new Header(header, (Button) BindingViews.require(header, R.id.locateButton)),
                new Footer((FrameLayout) BindingViews.require(rootView, R.id.footerBinding)),
                (ImageView) BindingViews.require(rootView, R.id.noPermissionsImage),
                (CactusTextView) BindingViews.require(rootView, R.id.noPermissionsBody),
                (Button) BindingViews.require(rootView, R.id.onboardingButton),
                (Button) BindingViews.require(rootView, R.id.reboardingButton));
    }

    /** The included no-results header. */
    public static final class Header implements ViewBinding {
        @NonNull
        private final LinearLayout rootView;

        @NonNull
        public final Button locateButton;

        /**
         * Package-private and without checks: bind is the only code here that builds it, after
         * both views have been fetched.
         */
        Header(@NonNull LinearLayout rootView, @NonNull Button locateButton) {
            this.rootView = rootView;
            this.locateButton = locateButton;
        }

        @Override
        @NonNull
        public LinearLayout getRoot() {
            return rootView;
        }
    }

    /** The included loading footer. */
    public static final class Footer implements ViewBinding {
        @NonNull
        private final FrameLayout rootView;

        /**
         * Holds only the footer root, which bind fetches by the id footerBinding and casts to
         * FrameLayout.
         */
        Footer(@NonNull FrameLayout rootView) {
            this.rootView = rootView;
        }

        @Override
        @NonNull
        public FrameLayout getRoot() {
            return rootView;
        }
    }
}
