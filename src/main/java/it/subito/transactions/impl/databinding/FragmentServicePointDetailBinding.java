/*
 * Binds the service point detail page: a toolbar, an included item row, a LinearLayout container
 * and two buttons. bind fetches each view through BindingViews.require and casts it to its field
 * type. The included row's view is passed on to ItemDetailsBinding.bind, so its own children are
 * bound too. The private constructor only stores the results.
 */
package it.subito.transactions.impl.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import app.ui.binding3.ItemDetailsBinding;
import it.subito.transactions.impl.R;

/** View binding for fragment_service_point_detail.xml: a service point's row, its opening hours and the buttons. */
public final class FragmentServicePointDetailBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ItemDetailsBinding includedBinding;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    private FragmentServicePointDetailBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
            @NonNull ItemDetailsBinding includedBinding, @NonNull LinearLayout container, @NonNull Button primaryButton,
            @NonNull Button secondaryButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.includedBinding = includedBinding;
        this.container = container;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentServicePointDetailBinding bind(@NonNull View rootView) {
        // Arguments are evaluated left to right, so the root cast and then each lookup happen in
        // the listed order, and the included row is bound before the container is fetched.
        return new FragmentServicePointDetailBinding((LinearLayout) rootView,
                (Toolbar) BindingViews.require(rootView, R.id.toolbar),
                ItemDetailsBinding.bind(BindingViews.require(rootView, R.id.includedBinding)),
                (LinearLayout) BindingViews.require(rootView, R.id.container),
                (Button) BindingViews.require(rootView, R.id.primaryButton),
                (Button) BindingViews.require(rootView, R.id.secondaryButton));
    }
}
