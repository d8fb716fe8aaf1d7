/*
 * Inflates the two_text layout and keeps its subtitle and title text views, found by ID in that
 * order. inflate throws a NullPointerException naming the first missing ID, and otherwise casts
 * the root to ConstraintLayout.
 */
package renbeto.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.adin.impl.R;
import it.subito.common.ui.widget.CactusTextView;

public final class TwoTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CactusTextView subtitleInput;

  @NonNull
  public final CactusTextView titleInput;

  private TwoTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull CactusTextView subtitleInput, @NonNull CactusTextView titleInput) {
    this.rootView = rootView;
    this.subtitleInput = subtitleInput;
    this.titleInput = titleInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Same object as getRoot(), typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static TwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // attachToRoot is false, so a non-null parent only affects layout parameters and the caller
    // adds the view.
    View rootView = inflater.inflate(R.layout.two_text, parent, false);
    int id;
    missingId: {
      id = R.id.subtitleInput;
      CactusTextView subtitleInput = ViewBindings.findChildViewById(rootView, id);
      if (subtitleInput == null) {
        break missingId;
      }

      id = R.id.titleInput;
      CactusTextView titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is of another type.
      return new TwoTextBinding((ConstraintLayout) rootView, subtitleInput, titleInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
