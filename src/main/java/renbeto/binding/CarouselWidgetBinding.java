/*
 * Inflates the carousel layout into a CarouselWidget and keeps a reference to its recycler view.
 * inflate adds the layout's views as children of the given parent, then looks the recycler view up
 * among them and throws if it is not there.
 */
package renbeto.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.adin.impl.renbeto.stepone.carousel.CarouselWidget;

public final class CarouselWidgetBinding implements ViewBinding {
  @NonNull
  private final ViewGroup root;

  @NonNull
  public final RecyclerView recyclerView;

  private CarouselWidgetBinding(@NonNull ViewGroup root, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CarouselWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull CarouselWidget parent) {
    // Passing parent as root attaches the inflated views to it, so the lookup below searches the
    // parent and getRoot returns the parent itself; calling inflate twice on one parent adds a
    // second copy.
    inflater.inflate(2131558570, parent);

    // id holds the resource id of the first required child view that is missing
    int id;
    missingId: {
      id = 2131362361;
      RecyclerView recyclerView = ViewBindings.findChildViewById(parent, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CarouselWidgetBinding(parent, recyclerView);
    }
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
