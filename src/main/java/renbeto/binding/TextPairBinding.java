/*
 * Wraps a single text view as both its root and its emptyMessage field. bind does no ID lookups,
 * so it never throws for a missing view, only ClassCastException if the view is of another type.
 */
package renbeto.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import it.subito.common.ui.widget.CactusTextView;

public final class TextPairBinding implements ViewBinding {
  @NonNull
  private final CactusTextView rootView;

  @NonNull
  public final CactusTextView emptyMessage;

  private TextPairBinding(@NonNull CactusTextView rootView, @NonNull CactusTextView emptyMessage) {
    this.rootView = rootView;
    this.emptyMessage = emptyMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextPairBinding bind(@NonNull View rootView) {
    CactusTextView emptyMessage = (CactusTextView) rootView;

    // Both constructor arguments are the same object, so emptyMessage and getRoot() give one view.
    return new TextPairBinding(emptyMessage, emptyMessage);
  }
}
