/*
 * Binds the one-view fragment_deletion_processing layout. The inflated root is the processing
 * description TextView itself, kept as the only field and returned by getRoot.
 */
package it.subito.settings.deletion.impl.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Typed handle to the deletion processing page of fragment_deletion_processing: its root is the description text.
 */
public final class FragmentDeletionProcessingBinding implements ViewBinding {
  @NonNull
  public final TextView processingDescriptionTextView;

  private FragmentDeletionProcessingBinding(@NonNull TextView processingDescriptionTextView) {
    this.processingDescriptionTextView = processingDescriptionTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return processingDescriptionTextView;
  }

  @NonNull
  public static FragmentDeletionProcessingBinding bind(@NonNull View rootView) {
    // The cast is the only check: any other root type throws a ClassCastException, and no child is
    // searched for by id.
    return new FragmentDeletionProcessingBinding((TextView) rootView);
  }
}
