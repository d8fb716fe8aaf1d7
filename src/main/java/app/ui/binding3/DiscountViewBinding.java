/*
 * Inflates a two-text layout into an existing DiscountView and binds its description and text
 * views, with the parent doubling as root. The two ids are checked in order, and the first missing
 * one is named in a NullPointerException.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;
import it.subito.transactions.impl.common.ui.pricesview.components.DiscountView;

public final class DiscountViewBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final CactusTextView description;

  @NonNull
  public final CactusTextView text;

  private DiscountViewBinding(@NonNull ViewGroup rootView, @NonNull CactusTextView description,
      @NonNull CactusTextView text) {
    this.rootView = rootView;
    this.description = description;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull DiscountView parent) {
    // Attaches the children to parent immediately, so repeated calls on the same parent stack
    // duplicate children.
    inflater.inflate(2131559185, parent);
    // id holds the view being looked up, for the error message.
    int id;
    missingId: {
      id = 2131362049;
      // Searches parent, since that is where the inflated children now live.
      CactusTextView description = ViewBindings.findChildViewById(parent, id);
      if (description == null) {
        break missingId;
      }

      id = 2131363039;
      CactusTextView text = ViewBindings.findChildViewById(parent, id);
      if (text == null) {
        break missingId;
      }

      return new DiscountViewBinding(parent, description, text);
    }
    // If description is found but text is missing, id stays at 2131363039 and the message carries
    // that resource's name.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
