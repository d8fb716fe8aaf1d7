/*
 * Binds an inflated ScrollView-rooted layout to its action button, icon, body text and title text.
 * bind takes a plain View and casts it to ScrollView only when building the result. A root of the
 * wrong type therefore passes all lookups and only then fails with ClassCastException. A missing
 * child fails earlier, with a NullPointerException naming the first missing ID, checked in the
 * order button, icon, body, title.
 */
package ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;

public final class ScrollContentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CactusButton actionButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CactusTextView bodyText;

  @NonNull
  public final CactusTextView titleText;

  private ScrollContentBinding(@NonNull ScrollView rootView, @NonNull CactusButton actionButton,
      @NonNull ImageView icon, @NonNull CactusTextView bodyText, @NonNull CactusTextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.icon = icon;
    this.bodyText = bodyText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as ScrollView so scroll calls need no cast.
   */
  @NonNull
  public ScrollView getRootScrollView() {
    return rootView;
  }

  @NonNull
  public static ScrollContentBinding bind(@NonNull View rootView) {
    // A missing required child ends the block and its ID is reported below.
    int id;
    missingId: {
      id = 2131363119;
      // Lookups search the descendants of rootView. A ScrollView hosts a single direct child, so
      // these views sit inside that child.
      CactusButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131363123;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131363124;
      CactusTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = 2131363125;
      CactusTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all four children are found, so the cast is the last thing that can
      // fail.
      return new ScrollContentBinding((ScrollView) rootView, actionButton, icon, bodyText,
          titleText);
    }
    // Names the first missing child. The type of rootView is not checked on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
