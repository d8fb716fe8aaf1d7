/*
 * Attaches a layout to the ZalroRenView given to inflate and resolves three children in a fixed
 * order: first button, text, second button. The binding is built only if all three are found. A
 * missing child aborts with a NullPointerException whose message ends with that ID's resource
 * name.
 */
package addetail.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.addetail.impl.ui.blocks.reply.ZalroRenView;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.vertical.api.view.widget.VerticalCactusButton;

/**
 * Two buttons and a text view found under the ZalroRenView passed to inflate, which is the root.
 */
public final class ZalroRenBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final VerticalCactusButton firstButton;

  @NonNull
  public final CactusTextView textView;

  @NonNull
  public final VerticalCactusButton secondButton;

  /**
   * firstButton and secondButton share a type, so passing them in the wrong order would still
   * compile. inflate passes them in the order it looks them up.
   */
  private ZalroRenBinding(@NonNull ViewGroup rootView, @NonNull VerticalCactusButton firstButton,
      @NonNull CactusTextView textView, @NonNull VerticalCactusButton secondButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.textView = textView;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalroRenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ZalroRenView view) {
    // The return value is ignored because, with view as the root, it is view itself.
    inflater.inflate(2131559109, view);

    VerticalCactusButton firstButton = ViewBindings.findChildViewById(view, 2131363661);
    if (firstButton == null) {
      String missingId = view.getResources().getResourceName(2131363661);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    CactusTextView textView = ViewBindings.findChildViewById(view, 2131363928);
    if (textView == null) {
      String missingId = view.getResources().getResourceName(2131363928);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Resolved last, so when both button IDs are absent, the error names the first button's ID.
    VerticalCactusButton secondButton = ViewBindings.findChildViewById(view, 2131364200);
    if (secondButton == null) {
      String missingId = view.getResources().getResourceName(2131364200);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ZalroRenBinding(view, firstButton, textView, secondButton);
  }
}
