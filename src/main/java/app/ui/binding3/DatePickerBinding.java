/*
 * Inflates a layout whose root is a DatePicker, with no parent, and exposes that single view as
 * root, as getRootPicker and as picker.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DatePickerBinding implements ViewBinding {
  @NonNull
  private final DatePicker rootView;

  @NonNull
  public final DatePicker picker;

  private DatePickerBinding(@NonNull DatePicker rootView, @NonNull DatePicker picker) {
    this.rootView = rootView;
    this.picker = picker;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public final DatePicker getRootPicker() {
    return rootView;
  }

  @NonNull
  public static DatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout params are not applied, so the caller supplies them
    // when adding the view.
    View rootView = inflater.inflate(2131558614, null, false);
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast assumes the layout root is a DatePicker, so no child lookup is needed.
    DatePicker picker = (DatePicker) rootView;

    return new DatePickerBinding(picker, picker);
  }
}
