/*
 * Binds a view tree whose root is a ViewAnimator: it finds required children by resource ID and
 * keeps typed references to the ones callers use. bind checks every listed child in a fixed order.
 * For two included sub-layouts it hands the found child to SearchFieldsBinding.bind and
 * ToggleFormBinding.bind, so their own required children are checked as well. Many children are
 * checked only for presence and are not stored. The first failed lookup ends bind with an
 * exception, so any instance it returns has every field set.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;

public final class ScrollFormBinding implements ViewBinding {
  @NonNull
  private final ViewAnimator rootView;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CactusTextView titleText;

  @NonNull
  public final ViewAnimator animator;

  @NonNull
  public final CactusButton confirmButton;

  @NonNull
  public final CactusButton cancelButton;

  /**
   * Nested binding for an included sub-layout, built from that child view rather than from this
   * root, so its getRoot is the child.
   */
  @NonNull
  public final SearchFieldsBinding contentBinding;

  /**
   * Second nested binding, built the same way as contentBinding from its own child view.
   */
  @NonNull
  public final ToggleFormBinding filterBinding;

  private ScrollFormBinding(@NonNull ViewAnimator rootView, @NonNull RadioGroup optionGroup,
      @NonNull ScrollView scrollView, @NonNull CactusTextView titleText,
      @NonNull ViewAnimator animator, @NonNull CactusButton confirmButton,
      @NonNull CactusButton cancelButton, @NonNull SearchFieldsBinding contentBinding,
      @NonNull ToggleFormBinding filterBinding) {
    this.rootView = rootView;
    this.optionGroup = optionGroup;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.animator = animator;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.contentBinding = contentBinding;
    this.filterBinding = filterBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the ViewAnimator given to bind; the animator field is a different ViewAnimator found
    // by ID inside it.
    return rootView;
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    // Required children are resolved in order; the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed, so the code after the block can name it. Full success leaves through the return
    // instead.
    missingId: {
      id = 2131362133;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131362461;
      View contentBinding = ViewBindings.findChildViewById(rootView, id);
      if (contentBinding == null) {
        break missingId;
      }
      // The nested bind runs as soon as its container is found, so a missing view inside the
      // included layout throws from SearchFieldsBinding.bind before any later child here is
      // checked.
      SearchFieldsBinding contentBinding_ = SearchFieldsBinding.bind(contentBinding);

      id = 2131362471;
      // Presence-only check: the layout must contain this view, but the result is thrown away and
      // no field keeps it.
      if ((RadioButton) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362725;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362727;
      if ((CactusTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362728;
      if ((CactusTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362753;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362754;
      if ((CactusTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363696;
      CactusTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363822;
      View filterBinding = ViewBindings.findChildViewById(rootView, id);
      if (filterBinding == null) {
        break missingId;
      }
      // Like the content binding, this is built right after its container is found, and
      // ToggleFormBinding.bind throws first if that layout lacks a required view.
      ToggleFormBinding filterBinding_ = ToggleFormBinding.bind(filterBinding);

      id = 2131363831;
      if ((RadioButton) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363850;
      ViewAnimator animator = ViewBindings.findChildViewById(rootView, id);
      if (animator == null) {
        break missingId;
      }

      id = 2131363851;
      if ((ProgressBar) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363945;
      CactusButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131363977;
      CactusButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131364595;
      RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      // Reached only after every lookup has passed; the cast means bind must be given a root that
      // really is a ViewAnimator.
      return new ScrollFormBinding((ViewAnimator) rootView, optionGroup, scrollView, titleText,
          animator, confirmButton, cancelButton, contentBinding_, filterBinding_);
    }
    // Runs only after a break, turning the numeric ID of the first missing view into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
