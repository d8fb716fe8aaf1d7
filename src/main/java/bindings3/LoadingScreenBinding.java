/*
 * Inflates a screen rooted in a ConstraintLayout and exposes its button, content group, two texts,
 * icon, progress bar, coordinator layout and toolbar. inflate checks each child in a fixed order
 * and throws naming the first absent one. Otherwise it hands every found view to the private
 * constructor, so no field is ever null.
 */
package bindings3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;

public final class LoadingScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CactusButton actionButton;

  /**
   * A ConstraintLayout Group, which controls the visibility of the views it references together.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final CactusTextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CactusTextView messageText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments are positional. titleText and messageText are both CactusTextView, so swapping them
   * compiles silently, and the order must match the call in inflate.
   */
  private LoadingScreenBinding(@NonNull ConstraintLayout rootView, @NonNull CactusButton actionButton,
      @NonNull Group contentGroup, @NonNull CactusTextView titleText,
      @NonNull ImageView iconImage, @NonNull ProgressBar progressBar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull CactusTextView messageText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentGroup = contentGroup;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.coordinatorLayout = coordinatorLayout;
    this.messageText = messageText;
    this.toolbar = toolbar;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns a detached root for the caller to attach.
    View rootView = inflater.inflate(2131558430, null, false);
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the identifier that failed.
      id = 2131361853;
      CactusButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362517;
      // A Group is a View subclass, so it is found by id like any other child even though it draws
      // nothing.
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = 2131362581;
      CactusTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362924;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363102;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131364191;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = 2131364492;
      CactusTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131364536;
      // Must be the androidx appcompat Toolbar; a platform Toolbar under this id fails the cast at
      // assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a ConstraintLayout.
      return new LoadingScreenBinding((ConstraintLayout) rootView, actionButton, contentGroup,
          titleText, iconImage, progressBar, coordinatorLayout, messageText, toolbar);
    }
    // Reached only via a break. For example, with a missing toolbar, id holds the toolbar's
    // identifier and its package:type/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
