/*
 * Binds the buyer purchase conclusion layout to typed fields. inflate builds the view tree and
 * passes it to bind, which resolves all five views through the required helper before the
 * constructor runs, so a binding never exists with a missing view.
 */
package it.subito.transactions.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import it.subito.common.ui.widget.CactusRadioGroupButton;
import it.subito.common.ui.widget.layout.CactusRadioGroupButtonGroupContainer;
import it.subito.transactions.impl.R;

/** View binding for fragment_buyer_purchase_conclusion.xml. */
public final class FragmentBuyerPurchaseConclusionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CactusRadioGroupButtonGroupContainer container;

  @NonNull
  public final CactusRadioGroupButton confirmPickup;

  @NonNull
  public final CactusRadioGroupButton reportProblem;

  @NonNull
  public final Button button;

  private FragmentBuyerPurchaseConclusionBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull CactusRadioGroupButtonGroupContainer container, @NonNull CactusRadioGroupButton confirmPickup,
      @NonNull CactusRadioGroupButton reportProblem, @NonNull Button button) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.container = container;
    this.confirmPickup = confirmPickup;
    this.reportProblem = reportProblem;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyerPurchaseConclusionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so bind always gets the layout root; with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_buyer_purchase_conclusion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyerPurchaseConclusionBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout for the cast. Argument order matches the constructor, so
    // swapping the two radio button ids, which share a type, would bind the wrong views without an
    // error.
    return new FragmentBuyerPurchaseConclusionBinding((LinearLayout) rootView,
        required(rootView, R.id.toolbar), required(rootView, R.id.container), required(rootView, R.id.confirmPickup),
        required(rootView, R.id.reportProblem), required(rootView, R.id.button));
  }

  /**
   * Generic on the target: T is inferred from the constructor parameter it fills, so a view of
   * another type fails with ClassCastException at that call, not inside this method.
   */
  private static <T extends View> T required(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
