/*
 * Inflates a list-item layout without attaching it, then stores its photo, badge, price, title,
 * subtitle and a plain view in final fields so callers can reach them without looking them up
 * again. inflate is the only way to build an instance. It checks eight child ids in a fixed order,
 * two of them guidelines that only have to exist, and throws on the first one that is absent.
 * getRoot and getRootLayout return the same root, the second typed as a ConstraintLayout.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.ad.ui.photo.PhotoCountImageView;
import it.subito.common.ui.widget.CactusBadgeTextView;
import it.subito.common.ui.widget.CactusTextView;

public final class AdPhotoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CactusBadgeTextView badge;

  @NonNull
  public final CactusTextView price;

  @NonNull
  public final PhotoCountImageView photo;

  @NonNull
  public final CactusTextView subtitle;

  @NonNull
  public final CactusTextView title;

  @NonNull
  public final View view10;

  /**
   * Arguments arrive in lookup order, not field order; price, subtitle and title share a type, so
   * swapping two of them still compiles but binds the wrong view.
   */
  private AdPhotoItemBinding(@NonNull ConstraintLayout rootView, @NonNull CactusTextView price,
      @NonNull CactusTextView subtitle, @NonNull View view10, @NonNull PhotoCountImageView photo,
      @NonNull CactusBadgeTextView badge, @NonNull CactusTextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.price = price;
    this.photo = photo;
    this.subtitle = subtitle;
    this.title = title;
    this.view10 = view10;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static AdPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With attachToRoot false, parent only supplies layout params for the root, and the root stays
    // detached until the caller adds it; a null parent leaves the root's XML layout params
    // unresolved.
    View rootView = inflater.inflate(2131558882, parent, false);
    // id holds the view being looked up, for the error message.
    int id;
    missingId: {
      id = 2131361968;
      CactusTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = 2131362562;
      CactusTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131362632;
      View view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
        break missingId;
      }

      // Both guidelines must be present for binding to succeed, but neither is kept or passed to
      // the constructor.
      id = 2131362694;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = 2131362924;
      PhotoCountImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = 2131364237;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = 2131364242;
      CactusBadgeTextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = 2131364604;
      CactusTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root throws
      // ClassCastException here, after every lookup has passed.
      return new AdPhotoItemBinding((ConstraintLayout) rootView, price, subtitle, view10, photo,
          badge, title);
    }
    // Reached only through break: if price is found but subtitle is not, id still holds 2131362562
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
