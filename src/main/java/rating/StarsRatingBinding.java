/*
 * Inflates the stars rating layout into a given StarsRatingView, checks six required children in
 * order and keeps five of them. The first absent child stops the checks and is named in a thrown
 * NullPointerException. The stars icon is checked but not stored, and two fields have names that
 * differ from their IDs.
 */
package rating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;
import it.subito.trust.ui.StarsRatingView;
import it.subito.trust.ui.StarsView;

public final class StarsRatingBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final CactusTextView label;

  @NonNull
  public final Group starsGroup;

  @NonNull
  public final StarsView stars;

  /**
   * Holds the view whose ID is text.
   */
  @NonNull
  public final CactusTextView count;

  /**
   * Holds the group whose ID is textGroup.
   */
  @NonNull
  public final Group countGroup;

  private StarsRatingBinding(@NonNull ViewGroup rootView, @NonNull CactusTextView label,
      @NonNull Group starsGroup, @NonNull StarsView stars, @NonNull CactusTextView count,
      @NonNull Group countGroup) {
    this.rootView = rootView;
    this.label = label;
    this.starsGroup = starsGroup;
    this.stars = stars;
    this.count = count;
    this.countGroup = countGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StarsRatingBinding bind(@NonNull LayoutInflater inflater,
      @NonNull StarsRatingView mroot) {
    // Inflating into mroot attaches the children to it, so all the lookups run against mroot.
    inflater.inflate(R.layout.stars_rating, mroot);
    int id;
    missingId: {
      id = R.id.label;
      CactusTextView label = ViewBindings.findChildViewById(mroot, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.starsGroup;
      Group starsGroup = ViewBindings.findChildViewById(mroot, id);
      if (starsGroup == null) {
        break missingId;
      }

      // The icon is checked only for presence, so a layout without it fails even though no field
      // uses it.
      id = R.id.starsIcon;
      ImageView starsIcon = ViewBindings.findChildViewById(mroot, id);
      if (starsIcon == null) {
        break missingId;
      }

      id = R.id.stars;
      StarsView stars = ViewBindings.findChildViewById(mroot, id);
      if (stars == null) {
        break missingId;
      }

      id = R.id.text;
      CactusTextView text = ViewBindings.findChildViewById(mroot, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textGroup;
      Group textGroup = ViewBindings.findChildViewById(mroot, id);
      if (textGroup == null) {
        break missingId;
      }

      // The text view and its group are passed in as count and countGroup.
      return new StarsRatingBinding(mroot, label, starsGroup, stars, text, textGroup);
    }
    // For example, if starsGroup is missing, the check after label breaks with id equal to
    // R.id.starsGroup, so the message names that resource.
    String missingId = mroot.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
