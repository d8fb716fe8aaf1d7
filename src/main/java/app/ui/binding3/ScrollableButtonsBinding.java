/*
 * Binds a ConstraintLayout root that holds two included sub-layouts, two buttons, a toolbar and a
 * scroll view. For each included layout, bind first finds its child view by id and then hands it
 * to that layout's own bind, storing the resulting binding rather than the view. The remaining
 * lookups follow the same stop-at-first-missing pattern, and the failure path turns the last
 * assigned id into a NullPointerException message.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;

public final class ScrollableButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormFieldsBinding headerBinding;

  @NonNull
  public final ProgressBinding bodyBinding;

  @NonNull
  public final CactusButton primaryButton;

  @NonNull
  public final CactusButton secondaryButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  private ScrollableButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormFieldsBinding headerBinding, @NonNull ProgressBinding bodyBinding,
      @NonNull CactusButton primaryButton, @NonNull CactusButton secondaryButton,
      @NonNull Toolbar toolbar, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.bodyBinding = bodyBinding;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollableButtonsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.headerBinding;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // Runs before bodyBinding and the buttons are looked up, so anything thrown inside this
      // nested bind leaves this method directly and the later ids are never checked.
      FormFieldsBinding binding_headerBinding = FormFieldsBinding.bind(headerBinding);

      id = R.id.bodyBinding;
      View bodyBinding = ViewBindings.findChildViewById(rootView, id);
      if (bodyBinding == null) {
        break missingId;
      }
      ProgressBinding binding_bodyBinding = ProgressBinding.bind(bodyBinding);

      // Field names differ from the ids: primaryButton comes from bottomPrimaryButton,
      // secondaryButton from bottomSecondaryButton and scrollView from contentScrollView, so error
      // messages use the id names.
      id = R.id.bottomPrimaryButton;
      CactusButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.bottomSecondaryButton;
      CactusButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.contentScrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The constructor takes toolbar before scrollView while the fields are declared the other
      // way round; their types differ, so a mix-up would not compile.
      return new ScrollableButtonsBinding((ConstraintLayout) rootView, binding_headerBinding,
          binding_bodyBinding, primaryButton, secondaryButton, toolbar, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
