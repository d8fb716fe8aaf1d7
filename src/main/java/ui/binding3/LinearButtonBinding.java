/*
 * Binds an already inflated LinearLayout to its action button and two text views, without
 * inflating anything itself. content is the root view cast once, so content and getRoot refer to
 * the same object. bind fails with a NullPointerException naming the first missing child, checked
 * in the order action button, subtitle, title.
 */
package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;

public final class LinearButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CactusButton actionButton;

  /**
   * Holds the same instance as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CactusTextView subtitleText;

  @NonNull
  public final CactusTextView titleText;

  private LinearButtonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull CactusButton actionButton, @NonNull CactusTextView subtitleText,
      @NonNull CactusTextView titleText) {
    this.rootView = rootView;
    this.content = content;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static LinearButtonBinding bind(@NonNull View rootView) {
    // A missing required child ends the block and its ID is reported below.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type fails with
      // ClassCastException before any child is checked.
      LinearLayout content = (LinearLayout) rootView;

      id = 2131364224;
      // findChildViewById searches only below rootView, so the root itself can never match one of
      // these IDs.
      CactusButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131364454;
      CactusTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364455;
      CactusTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LinearButtonBinding((LinearLayout) rootView, content, actionButton, subtitleText,
          titleText);
    }
    // Reports the first child in lookup order that was absent, by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
