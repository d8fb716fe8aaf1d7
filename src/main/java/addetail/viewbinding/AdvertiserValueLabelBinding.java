/*
 * Attaches one layout's children to an AdvertiserValueLabelView and binds two required
 * CactusTextView children, value and label. If either is missing, inflate throws a
 * NullPointerException naming the first missing id. Otherwise the returned binding's getRoot is
 * the AdvertiserValueLabelView itself.
 */
package addetail.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.addetail.impl.ui.blocks.advertiser.bottom.AdvertiserValueLabelView;
import it.subito.common.ui.widget.CactusTextView;

//CHECKSTYLE.OFF: .*
public final class AdvertiserValueLabelBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final CactusTextView value;

  @NonNull
  public final CactusTextView label;

  private AdvertiserValueLabelBinding(@NonNull ViewGroup rootView, @NonNull CactusTextView value,
      @NonNull CactusTextView label) {
    this.rootView = rootView;
    this.value = value;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertiserValueLabelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull AdvertiserValueLabelView parent) {
    // Attaches to parent; a second call on the same parent would add the two text views again.
    inflater.inflate(2131558509, parent);
    int id;
    missingId: {
      id = 2131363040;
      CactusTextView value = ViewBindings.findChildViewById(parent, id);
      if (value == null) {
        break missingId;
      }

      // Only looked up once value was found, so a layout lacking both reports value.
      id = 2131364607;
      CactusTextView label = ViewBindings.findChildViewById(parent, id);
      if (label == null) {
        break missingId;
      }

      return new AdvertiserValueLabelBinding(parent, value, label);
    }
    // Reached only when a lookup returned null.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
//CHECKSTYLE.ON: .*
