/*
 * Binds an existing view to three text rows separated by two dividers, found in the order text,
 * divider, text, divider, text. The root is kept as a plain View with no cast, so bind accepts any
 * view. A root that is not a ViewGroup has no children, so the first lookup already fails. Any
 * absent child raises a NullPointerException naming the first missing ID.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextRowsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so any view class in the layout satisfies this field.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView thirdText;

  /**
   * The constructor takes the dividers before their texts, unlike the lookup order in bind. Each
   * edit must keep the argument positions matched.
   */
  private TextRowsBinding(@NonNull View rootView, @NonNull View firstDivider,
      @NonNull AppCompatTextView firstText, @NonNull View secondDivider,
      @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText) {
    this.rootView = rootView;
    this.firstDivider = firstDivider;
    this.firstText = firstText;
    this.secondDivider = secondDivider;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextRowsBinding bind(@NonNull View rootView) {
    // A missing required child ends the block and its ID is reported below.
    int id;
    missingId: {
      id = 2131364056;
      // findChildViewById returns null when rootView has no children or none with this ID, which
      // ends the block.
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131364057;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = 2131364058;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131364059;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = 2131364060;
      AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // Arguments follow the constructor: each divider precedes the text it follows in lookup
      // order.
      return new TextRowsBinding(rootView, firstDivider, firstText, secondDivider, secondText,
          thirdText);
    }
    // Reports by resource name the first of the five rows or dividers that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
