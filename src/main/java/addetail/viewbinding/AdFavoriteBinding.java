/*
 * Attaches one layout's children to an AdFavoriteView and binds the single
 * VerticalFavoriteImageButton it must contain. If that button is absent, inflate throws a
 * NullPointerException with its resource name. Otherwise getRoot returns the AdFavoriteView that
 * was passed in.
 */
package addetail.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.addetail.impl.ui.blocks.favorite.view.AdFavoriteView;
import it.subito.favorites.ui.VerticalFavoriteImageButton;

//CHECKSTYLE.OFF: .*
public final class AdFavoriteBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final VerticalFavoriteImageButton favoriteButton;

  private AdFavoriteBinding(@NonNull ViewGroup rootView,
      @NonNull VerticalFavoriteImageButton favoriteButton) {
    this.rootView = rootView;
    this.favoriteButton = favoriteButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull AdFavoriteView parent) {
    // Attaches to parent and ignores the result; each call adds another copy of the children.
    inflater.inflate(2131558429, parent);
    int id;
    missingId: {
      id = 2131361895;
      // Looks among parent's descendants only, and casts whatever view carries this id to the
      // button type.
      VerticalFavoriteImageButton favoriteButton = ViewBindings.findChildViewById(parent, id);
      if (favoriteButton == null) {
        break missingId;
      }

      return new AdFavoriteBinding(parent, favoriteButton);
    }
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
//CHECKSTYLE.ON: .*
