/*
 * Inflates a layout into the OpeningDayView passed in and exposes four text views through public
 * fields, with the view itself as the root. inflate attaches the layout first, then resolves the
 * four IDs in order. It throws a NullPointerException with the resource name of the first ID that
 * is absent. The private constructor leaves inflate as the only way to get an instance.
 */
package addetail.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.addetail.impl.ui.blocks.advertiser.bottom.OpeningDayView;
import it.subito.common.ui.widget.CactusTextView;

public final class OpeningDayBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  /**
   * Set from the first ID that inflate resolves and never reassigned, as are the other three text
   * fields.
   */
  @NonNull
  public final CactusTextView firstText;

  @NonNull
  public final CactusTextView secondText;

  @NonNull
  public final CactusTextView thirdText;

  @NonNull
  public final CactusTextView fourthText;

  /**
   * All four parameters are CactusTextView, so the compiler cannot catch a swapped argument. The
   * call at the end of inflate passes them in lookup order, first to fourth.
   */
  private OpeningDayBinding(@NonNull ViewGroup rootView, @NonNull CactusTextView firstText,
      @NonNull CactusTextView secondText, @NonNull CactusTextView thirdText,
      @NonNull CactusTextView fourthText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningDayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull OpeningDayView view) {
    // Because a root is supplied, this returns view itself, and the binding keeps view rather than
    // the return value.
    inflater.inflate(2131559054, view);

    CactusTextView firstText = ViewBindings.findChildViewById(view, 2131363640);
    if (firstText == null) {
      String missingId = view.getResources().getResourceName(2131363640);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    CactusTextView secondText = ViewBindings.findChildViewById(view, 2131363641);
    if (secondText == null) {
      String missingId = view.getResources().getResourceName(2131363641);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    CactusTextView thirdText = ViewBindings.findChildViewById(view, 2131363642);
    if (thirdText == null) {
      String missingId = view.getResources().getResourceName(2131363642);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    CactusTextView fourthText = ViewBindings.findChildViewById(view, 2131363643);
    if (fourthText == null) {
      String missingId = view.getResources().getResourceName(2131363643);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new OpeningDayBinding(view, firstText, secondText, thirdText, fourthText);
  }
}
