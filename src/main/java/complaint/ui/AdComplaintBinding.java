/*
 * Binds the ad complaint block: inflate adds the layout into the given AdComplaintView, then
 * requires two text children by ID, with the parent as root.
 */
package complaint.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;
import it.subito.complaint.impl.R;
import it.subito.complaint.impl.presentation.block.AdComplaintView;
import it.subito.vertical.api.view.widget.VerticalCactusTextView;

public final class AdComplaintBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final CactusTextView cactusText;

  @NonNull
  public final VerticalCactusTextView verticalText;

  private AdComplaintBinding(@NonNull ViewGroup rootView,
      @NonNull CactusTextView cactusText, @NonNull VerticalCactusTextView verticalText) {
    this.rootView = rootView;
    this.cactusText = cactusText;
    this.verticalText = verticalText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull AdComplaintView parent) {
    // Two-argument inflate with a non-null parent attaches the views into it, so the children are
    // searched in parent and parent becomes the root.
    inflater.inflate(R.layout.block_ad_complaint, parent);
    // id is held in a variable so that a failed lookup can report the ID it was searching for.
    int id = R.id.cactusText;
    CactusTextView cactusText = ViewBindings.findChildViewById(parent, id);
    if (cactusText != null) {
      id = R.id.verticalText;
      VerticalCactusTextView verticalText = ViewBindings.findChildViewById(parent, id);
      if (verticalText != null) {
        return new AdComplaintBinding(parent, cactusText, verticalText);
      }
    }

    // For example, if cactusText is found but verticalText is not, id is R.id.verticalText and
    // that resource name goes into the exception.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
