/*
 * Binds a layout whose root is a ScrollView holding a check box, a button and a progress bar. bind
 * receives a root that is already inflated, checks seven child ids in order, and then exposes the
 * root twice, as rootView and as contentScroll. A missing child raises NullPointerException naming
 * it; a root that is not a ScrollView raises ClassCastException.
 */
package ui.binding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusCheckBox;
import it.subito.common.ui.widget.CactusTextView;

public final class ScrollCheckBoxBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CactusButton actionButton;

  @NonNull
  public final CactusCheckBox checkBox;

  /**
   * Refers to the same ScrollView as rootView, not to a child view.
   */
  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final ProgressBar progressBar;

  private ScrollCheckBoxBinding(@NonNull ScrollView rootView,
      @NonNull CactusCheckBox checkBox, @NonNull CactusButton actionButton,
      @NonNull ProgressBar progressBar, @NonNull ScrollView contentScroll) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.actionButton = actionButton;
    this.progressBar = progressBar;
    this.contentScroll = contentScroll;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * rootView is typed as View but must be a ScrollView, and its children must already be present
   * because nothing is inflated here.
   */
  @NonNull
  public static ScrollCheckBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362493;
      CactusCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362494;
      CactusButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362495;
      // Two text views and two guidelines are required by bind but kept in no field.
      if ((CactusTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362498;
      if ((CactusTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363069;
      if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363852;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363957;
      if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The root itself is also exposed as the scrolling container.
      ScrollView contentScroll = (ScrollView) rootView;
      // Both ScrollView casts act on the same object, so the binding holds one view under two
      // names.
      return new ScrollCheckBoxBinding((ScrollView) rootView, checkBox, actionButton, progressBar, contentScroll);
    }
    // Only reached by a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
