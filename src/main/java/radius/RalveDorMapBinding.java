/*
 * Binds an already inflated map screen by looking up six required children and keeping each in a
 * public field: the counter, the next button, the map, the radius selector, the title and the
 * toolbar. The checks run in a fixed order and stop at the first absent view, which is named in a
 * NullPointerException. Nothing is inflated here, so the caller must supply a root that already
 * holds these views.
 */
package radius;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import it.subito.common.ui.widget.CactusTextView;
import it.subito.ralvedor.impl.CounterTextView;
import it.subito.ralvedor.impl.RadiusSelectorView;
import it.subito.vertical.api.view.widget.VerticalCactusButton;

public final class RalveDorMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CounterTextView counter;

  @NonNull
  public final VerticalCactusButton button;

  @NonNull
  public final MapView map;

  @NonNull
  public final RadiusSelectorView radiusSelector;

  @NonNull
  public final CactusTextView title;

  @NonNull
  public final Toolbar toolbar;

  private RalveDorMapBinding(@NonNull ConstraintLayout rootView, @NonNull CounterTextView counter,
      @NonNull VerticalCactusButton button, @NonNull MapView map,
      @NonNull RadiusSelectorView radiusSelector, @NonNull CactusTextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.counter = counter;
    this.button = button;
    this.map = map;
    this.radiusSelector = radiusSelector;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RalveDorMapBinding bind(@NonNull View rootView) {
    // Tracks the ID under check so the failure path can report which view was missing.
    int id;
    missingId: {
      id = R.id.counter;
      CounterTextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      // The button field is bound to the view whose ID is next_seek.
      id = R.id.next_seek;
      VerticalCactusButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.radius_selector;
      RadiusSelectorView radiusSelector = ViewBindings.findChildViewById(rootView, id);
      if (radiusSelector == null) {
        break missingId;
      }

      id = R.id.title;
      CactusTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes all the lookups and then fails here with
      // ClassCastException.
      return new RalveDorMapBinding((ConstraintLayout) rootView, counter, button, map,
          radiusSelector, title, toolbar);
    }
    // This is reached only through a break. For example, with the map absent, id is R.id.map and
    // the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
