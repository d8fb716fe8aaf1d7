/*
 * Inflates the radius selector layout into an existing RadiusSelectorView and checks its required
 * children before building the binding. The checks run in order and stop at the first missing
 * view, whose resource name goes into a thrown NullPointerException. The binding keeps the label
 * and the slider, while the end label is checked but not kept.
 */
package radius;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;

import it.subito.common.ui.widget.CactusTextView;
import it.subito.ralvedor.impl.RadiusSelectorView;

public final class RadiusSelectorBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final CactusTextView label;

  @NonNull
  public final Slider slider;

  private RadiusSelectorBinding(@NonNull ViewGroup rootView, @NonNull CactusTextView label,
      @NonNull Slider slider) {
    this.rootView = rootView;
    this.label = label;
    this.slider = slider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RadiusSelectorBinding bind(@NonNull LayoutInflater inflater,
      @NonNull RadiusSelectorView mroot) {
    // Inflating with mroot as the parent attaches the children directly to it, so the lookups
    // below search mroot.
    inflater.inflate(R.layout.radius_selector, mroot);
    // Holds the ID being checked, so after a break it still names the view that was missing.
    int id;
    // Each failed check breaks out of this block, so reaching the code past the block always means
    // a view was not found.
    missingId: {
      id = R.id.radius_label;
      CactusTextView label = ViewBindings.findChildViewById(mroot, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.labelEnd;
      CactusTextView labelEnd = ViewBindings.findChildViewById(mroot, id);
      if (labelEnd == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = ViewBindings.findChildViewById(mroot, id);
      if (slider == null) {
        break missingId;
      }

      return new RadiusSelectorBinding(mroot, label, slider);
    }
    // For example, if the slider is absent, id still equals R.id.slider and the message ends with
    // that resource's name.
    String missingId = mroot.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
