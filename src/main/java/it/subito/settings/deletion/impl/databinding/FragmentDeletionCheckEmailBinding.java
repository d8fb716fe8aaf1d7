/*
 * Wraps a view tree that has already been inflated from fragment_deletion_check_email and finds
 * its title, help and instructions texts by id. The constructor is private, so bind is the only
 * way to get an instance, and the caller must inflate the layout and pass its root.
 */
package it.subito.settings.deletion.impl.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Typed handles to the check-your-e-mail page of fragment_deletion_check_email.
 */
public final class FragmentDeletionCheckEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView helpTextView;

  @NonNull
  public final TextView instructionsTextView;

  private FragmentDeletionCheckEmailBinding(@NonNull View rootView) {
    // Throws a ClassCastException when the root passed to bind is not a LinearLayout.
    this.rootView = (LinearLayout) rootView;
    this.titleText = rootView.findViewById(it.subito.R.id.title_text);
    this.helpTextView = rootView.findViewById(it.subito.R.id.help_text_view);
    this.instructionsTextView = rootView.findViewById(it.subito.R.id.instructions_text_view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeletionCheckEmailBinding bind(@NonNull View rootView) {
    return new FragmentDeletionCheckEmailBinding(rootView);
  }
}
