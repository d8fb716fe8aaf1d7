/*
 * Inflates a ConstraintLayout-rooted row that holds a close button and two text views, optionally
 * appends it to a parent, and exposes the three children as final fields. The root is added to
 * parent before any child lookup. A missing child therefore leaves the view already attached when
 * the exception is thrown. Lookups run in the order close button, body text, title text, and stop
 * at the first missing ID.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;

public final class ImageButtonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final CactusTextView bodyText;

  @NonNull
  public final CactusTextView titleText;

  private ImageButtonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull CactusTextView bodyText,
      @NonNull CactusTextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.bodyText = bodyText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than parent. When
    // parent is given, the next lines add that root to it explicitly.
    View root = inflater.inflate(2131558858, parent, false);
    if (parent != null) {
      parent.addView(root);
    }

    // A missing required child ends the block and its ID is reported below.
    int id;
    missingId: {
      id = 2131361865;
      ImageButton closeButton = ViewBindings.findChildViewById(root, id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131363457;
      CactusTextView bodyText = ViewBindings.findChildViewById(root, id);
      if (bodyText == null) {
        break missingId;
      }

      id = 2131364492;
      CactusTextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. A root that is not a
      // ConstraintLayout fails with ClassCastException at this point, after it has already been
      // added to parent.
      return new ImageButtonItemBinding((ConstraintLayout) root, closeButton, bodyText, titleText);
    }
    // The ID left in id is the first child that was not found. getResourceName converts it to its
    // resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
