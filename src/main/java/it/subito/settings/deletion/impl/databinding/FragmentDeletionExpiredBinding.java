/*
 * The fragment_deletion_expired layout is a single TextView, so the binding keeps only that view,
 * which is both its root and its one field.
 */
package it.subito.settings.deletion.impl.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Typed handle to the deletion expired page of fragment_deletion_expired: its root is the description text.
 */
public final class FragmentDeletionExpiredBinding implements ViewBinding {
  @NonNull
  public final TextView expiredDescriptionTextView;

  private FragmentDeletionExpiredBinding(@NonNull TextView expiredDescriptionTextView) {
    this.expiredDescriptionTextView = expiredDescriptionTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return expiredDescriptionTextView;
  }

  @NonNull
  public static FragmentDeletionExpiredBinding bind(@NonNull View rootView) {
    // A root that is not a TextView fails here with a ClassCastException. No lookup by id is done.
    return new FragmentDeletionExpiredBinding((TextView) rootView);
  }
}
