/*
 * Binds the payout user form page by looking up every view in its constructor. As a result, bind
 * only casts the root, and a missing or mistyped view fails while the instance is being built. The
 * view with id errorLayout is not exposed by its concrete type but as a ViewBinding whose getRoot
 * returns it. The header is bound through PayoutUserFormHeaderBinding from the view with id
 * userFormHeader.
 */
package it.subito.transactions.impl.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import it.subito.transactions.impl.R;

/** View binding for fragment_payout_user_form.xml; errorLayout's root is the page's loading view. */
public final class FragmentPayoutUserFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewBinding errorLayout;

  @NonNull
  public final ScrollView userCreationForm;

  @NonNull
  public final PayoutUserFormHeaderBinding headerBinding;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final Button sellerPayoutAccountBackButton;

  private FragmentPayoutUserFormBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.toolbar = (Toolbar) BindingViews.require(rootView, R.id.toolbar);
    View loading = BindingViews.require(rootView, R.id.errorLayout);
    // The lambda implements ViewBinding's single getRoot method and captures the looked-up view,
    // so errorLayout.getRoot() always returns that same view.
    this.errorLayout = () -> loading;
    this.userCreationForm = (ScrollView) BindingViews.require(rootView, R.id.userCreationForm);
    this.headerBinding = PayoutUserFormHeaderBinding.bind(BindingViews.require(rootView, R.id.userFormHeader));
    this.secondaryButton = (Button) BindingViews.require(rootView, R.id.secondaryButton);
    this.sellerPayoutAccountBackButton = (Button) BindingViews.require(rootView, R.id.sellerPayoutAccountBackButton);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayoutUserFormBinding bind(@NonNull View rootView) {
    return new FragmentPayoutUserFormBinding((LinearLayout) rootView);
  }
}
