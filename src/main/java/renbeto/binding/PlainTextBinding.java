/*
 * Inflates the plain_text layout, whose root is its only view, and wraps it. With no child
 * lookups, the only failures are a null inflate result or a root of another type.
 */
package renbeto.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.subito.adin.impl.R;
import it.subito.common.ui.widget.CactusTextView;

public final class PlainTextBinding implements ViewBinding {
  @NonNull
  private final CactusTextView rootView;

  private PlainTextBinding(@NonNull CactusTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public CactusTextView getRootTextView() {
    return rootView;
  }

  @NonNull
  public static PlainTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.plain_text, parent, false);
    // Turns a null result into a NullPointerException with the message rootView instead of storing
    // a null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not the text view type held in rootView.
    CactusTextView textView = (CactusTextView) rootView;

    return new PlainTextBinding(textView);
  }
}
