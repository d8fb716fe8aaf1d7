/*
 * Binds a ConstraintLayout-rooted toolbar header with a title, a subtitle, an icon and an action
 * button. The static bind method looks up seven child IDs in order. It either stores five of the
 * found views with the root, or throws a NullPointerException naming the first ID not found. The
 * two logo guidelines must be present but are not kept.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;

public final class ImageTextToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CactusTextView titleText;

  @NonNull
  public final CactusButton actionButton;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final CactusTextView subtitleText;

  @NonNull
  public final Toolbar toolbar;

  private ImageTextToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CactusTextView titleText, @NonNull CactusButton actionButton,
      @NonNull AppCompatImageView iconImage, @NonNull CactusTextView subtitleText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextToolbarBinding bind(@NonNull View rootView) {
    // Set only just before a break, so after the labeled block it always holds the first ID whose
    // lookup returned null.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw; the
    // lookup order decides which ID is reported when several views are missing.
    missingId: {
      // Each generic lookup casts to its declared type, so a view of the wrong class under an ID
      // throws ClassCastException rather than the missing-view error.
      CactusTextView titleText = ViewBindings.findChildViewById(rootView, 2131362141);
      if (titleText == null) {
        id = 2131362141;
        break missingId;
      }

      CactusButton actionButton = ViewBindings.findChildViewById(rootView, 2131362240);
      if (actionButton == null) {
        id = 2131362240;
        break missingId;
      }

      // Both guidelines are required for bind to succeed, but neither is stored in the instance.
      Guideline logoEnd = ViewBindings.findChildViewById(rootView, 2131362844);
      if (logoEnd == null) {
        id = 2131362844;
        break missingId;
      }

      Guideline logoStart = ViewBindings.findChildViewById(rootView, 2131362845);
      if (logoStart == null) {
        id = 2131362845;
        break missingId;
      }

      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, 2131362924);
      if (iconImage == null) {
        id = 2131362924;
        break missingId;
      }

      CactusTextView subtitleText = ViewBindings.findChildViewById(rootView, 2131364492);
      if (subtitleText == null) {
        id = 2131364492;
        break missingId;
      }

      Toolbar toolbar = ViewBindings.findChildViewById(rootView, 2131364536);
      if (toolbar == null) {
        id = 2131364536;
        break missingId;
      }

      // The root is cast only after all seven lookups pass; a non-ConstraintLayout root fails here
      // with ClassCastException.
      return new ImageTextToolbarBinding((ConstraintLayout) rootView, titleText, actionButton,
          iconImage, subtitleText, toolbar);
    }
    // The resource name is used instead of the raw integer so the message identifies the view;
    // resolution happens only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
