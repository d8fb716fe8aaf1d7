/*
 * Inflates the rating stars layout into a given RatingStarsView and requires its stars and text
 * children. Both are only checked for presence, and the binding keeps just the root. The first
 * missing one is named in a thrown NullPointerException.
 */
package rating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;
import it.subito.trust.ui.RatingStarsView;
import it.subito.trust.ui.StarsView;

public final class RatingStarsBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  private RatingStarsBinding(@NonNull ViewGroup rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingStarsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull RatingStarsView mroot) {
    // The children are attached to mroot, so the lookups below search the same view.
    inflater.inflate(R.layout.rating_stars, mroot);
    int id;
    missingId: {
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

      // The found stars and text views are dropped here, so callers must find them on getRoot()
      // themselves.
      return new RatingStarsBinding(mroot);
    }
    String missingId = mroot.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
