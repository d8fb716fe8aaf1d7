/*
 * Holds typed references to the four text views of an inflated layout whose root is a
 * ConstraintLayout. The static inflate method builds the view tree without attaching it and looks
 * up each child by id. It builds an instance only when every lookup succeeds; otherwise it throws,
 * naming the first id that is missing. Callers read the public fields and must add getRoot() to a
 * parent themselves.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusBadgeTextView;
import it.subito.common.ui.widget.CactusSpanTextView;
import it.subito.common.ui.widget.CactusTextView;

public final class BadgeTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CactusBadgeTextView badgeText;

  @NonNull
  public final CactusTextView subtitleText;

  @NonNull
  public final CactusSpanTextView spanText;

  @NonNull
  public final CactusTextView titleText;

  private BadgeTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull CactusSpanTextView spanText, @NonNull CactusTextView subtitleText,
      @NonNull CactusBadgeTextView badgeText, @NonNull CactusTextView titleText) {
    this.rootView = rootView;
    this.spanText = spanText;
    this.subtitleText = subtitleText;
    this.badgeText = badgeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent, which may be null, only supplies layout params for the
    // root, and the caller must add getRoot() to a container.
    View root = inflater.inflate(2131559195, parent, false);
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the value that
    // failed, so the code after the block can name it.
    missingId: {
      id = 2131363653;
      CactusSpanTextView spanText = ViewBindings.findChildViewById(root, id);
      if (spanText == null) {
        break missingId;
      }

      id = 2131363813;
      CactusTextView subtitleText = ViewBindings.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363846;
      CactusBadgeTextView badgeText = ViewBindings.findChildViewById(root, id);
      if (badgeText == null) {
        break missingId;
      }

      id = 2131363848;
      CactusTextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout; it runs
      // only after all four children are found.
      return new BadgeTextBinding((ConstraintLayout) root, spanText, subtitleText, badgeText,
          titleText);
    }
    // getResourceName turns the failing id into its package:type/entry name for the exception
    // message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same object as getRoot(), typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }
}
