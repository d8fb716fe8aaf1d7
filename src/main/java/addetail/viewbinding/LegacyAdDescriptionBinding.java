/*
 * Inflates a layout into the LegacyAdDescriptionView passed in and gathers four text views into
 * public fields: three plain ones and one that can show spans. inflate attaches the layout and
 * checks each required ID in turn. At the first absent ID it throws a NullPointerException
 * carrying that resource name. Only when all are found does it build the binding, with view as the
 * root.
 */
package addetail.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.addetail.impl.ui.blocks.description.LegacyAdDescriptionView;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.vertical.api.view.widget.VerticalCactusSpanTextView;

public final class LegacyAdDescriptionBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final CactusTextView firstText;

  @NonNull
  public final CactusTextView secondText;

  @NonNull
  public final VerticalCactusSpanTextView spanText;

  @NonNull
  public final CactusTextView thirdText;

  /**
   * Fields are assigned in parameter order. firstText, secondText and thirdText share the
   * CactusTextView type, so swapped arguments would still compile but would bind the wrong views.
   */
  private LegacyAdDescriptionBinding(@NonNull ViewGroup rootView,
      @NonNull CactusTextView firstText, @NonNull CactusTextView secondText,
      @NonNull VerticalCactusSpanTextView spanText, @NonNull CactusTextView thirdText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.spanText = spanText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LegacyAdDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull LegacyAdDescriptionView view) {
    // This must run before any lookup, because the children exist under view only after the call.
    inflater.inflate(2131558595, view);

    CactusTextView firstText = ViewBindings.findChildViewById(view, 2131361920);
    if (firstText == null) {
      String missingId = view.getResources().getResourceName(2131361920);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    CactusTextView otherText = ViewBindings.findChildViewById(view, 2131361921);
    if (otherText == null) {
      String missingId = view.getResources().getResourceName(2131361921);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The view found here is what the constructor receives as secondText.
    CactusTextView secondText = ViewBindings.findChildViewById(view, 2131361922);
    if (secondText == null) {
      String missingId = view.getResources().getResourceName(2131361922);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    VerticalCactusSpanTextView spanText = ViewBindings.findChildViewById(view, 2131361923);
    if (spanText == null) {
      String missingId = view.getResources().getResourceName(2131361923);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Lookups run in sequence, so when several IDs are missing, only the first absent one is
    // reported.
    CactusTextView thirdText = ViewBindings.findChildViewById(view, 2131363652);
    if (thirdText == null) {
      String missingId = view.getResources().getResourceName(2131363652);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LegacyAdDescriptionBinding(view, firstText, secondText, spanText, thirdText);
  }
}
