/*
 * Attaches one layout's children to an AdvertiserPrivateHeaderView and resolves eight required
 * child views by resource id in a fixed order, keeping six as public fields. The ConstraintLayout
 * and the VerticalCactusButton found along the way must exist but are not stored, so callers
 * cannot reach them through this binding. Any null lookup stops the sequence and throws a
 * NullPointerException naming the first missing id. getRoot returns the header view passed in.
 */
package addetail.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.addetail.impl.ui.blocks.advertiser.AdvertiserPrivateHeaderView;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.trust.ui.VerticalStarsRatingView;
import it.subito.userprofile.ui.PresenceView;
import it.subito.userprofile.ui.ProfilePictureView;
import it.subito.vertical.api.view.widget.VerticalCactusButton;

//CHECKSTYLE.OFF: .*
public final class AdvertiserPrivateHeaderBinding implements ViewBinding {
  /**
   * The parent given to inflate; the layout's children hang directly under it.
   */
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final CactusTextView name;

  @NonNull
  public final ProfilePictureView avatar;

  @NonNull
  public final CactusTextView detail;

  @NonNull
  public final PresenceView onlinePresence1;

  @NonNull
  public final VerticalStarsRatingView starsRating;

  @NonNull
  public final PresenceView onlinePresence2;

  /**
   * Called only by inflate after every lookup succeeded. Parameters follow lookup order, with the
   * two unstored views left out.
   */
  private AdvertiserPrivateHeaderBinding(@NonNull ViewGroup rootView, @NonNull CactusTextView name,
      @NonNull ProfilePictureView avatar, @NonNull CactusTextView detail,
      @NonNull PresenceView onlinePresence1, @NonNull VerticalStarsRatingView starsRating,
      @NonNull PresenceView onlinePresence2) {
    this.rootView = rootView;
    this.name = name;
    this.avatar = avatar;
    this.detail = detail;
    this.onlinePresence1 = onlinePresence1;
    this.starsRating = starsRating;
    this.onlinePresence2 = onlinePresence2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertiserPrivateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull AdvertiserPrivateHeaderView parent) {
    // Adds the layout's children to parent and discards the returned parent; calling it twice
    // duplicates them.
    inflater.inflate(2131558503, parent);
    int id;
    // Because id is assigned before each lookup, the value left after a break identifies exactly
    // which view failed.
    missingId: {
      id = 2131362003;
      CactusTextView name = ViewBindings.findChildViewById(parent, id);
      if (name == null) {
        break missingId;
      }

      id = 2131362004;
      ProfilePictureView avatar = ViewBindings.findChildViewById(parent, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131362005;
      CactusTextView detail = ViewBindings.findChildViewById(parent, id);
      if (detail == null) {
        break missingId;
      }

      // Required by the layout but not exposed as a field.
      id = 2131362506;
      VerticalCactusButton headerButton = ViewBindings.findChildViewById(parent, id);
      if (headerButton == null) {
        break missingId;
      }

      id = 2131362915;
      // onlinePresence1 and onlinePresence2 are two separate PresenceView children with different
      // ids, and both are required.
      PresenceView onlinePresence1 = ViewBindings.findChildViewById(parent, id);
      if (onlinePresence1 == null) {
        break missingId;
      }

      // Required by the layout but not exposed as a field.
      id = 2131363135;
      ConstraintLayout headerContent = ViewBindings.findChildViewById(parent, id);
      if (headerContent == null) {
        break missingId;
      }

      id = 2131364231;
      VerticalStarsRatingView starsRating = ViewBindings.findChildViewById(parent, id);
      if (starsRating == null) {
        break missingId;
      }

      id = 2131364471;
      PresenceView onlinePresence2 = ViewBindings.findChildViewById(parent, id);
      if (onlinePresence2 == null) {
        break missingId;
      }

      // Only reached once all eight views were found.
      return new AdvertiserPrivateHeaderBinding(parent, name, avatar, detail, onlinePresence1,
          starsRating, onlinePresence2);
    }
    // getResourceName maps the stored id back to its package:type/entry form for the message.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
//CHECKSTYLE.ON: .*
