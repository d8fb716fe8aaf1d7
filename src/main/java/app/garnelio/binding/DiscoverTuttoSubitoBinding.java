/*
 * View binding for discover_tutto_subito. inflate attaches the layout straight into the given
 * DiscoverTuttoSubitoViewImpl, which becomes the root, and exposes its single link view.
 */
package app.garnelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.subito.R;

import it.subito.addetailpaymentmethods.impl.discovertuttosubito.DiscoverTuttoSubitoViewImpl;
import it.subito.vertical.api.view.widget.VerticalCactusLinkTextView;

public final class DiscoverTuttoSubitoBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final VerticalCactusLinkTextView tuttoSubitoLink;

  private DiscoverTuttoSubitoBinding(@NonNull ViewGroup rootView,
      @NonNull VerticalCactusLinkTextView tuttoSubitoLink) {
    this.rootView = rootView;
    this.tuttoSubitoLink = tuttoSubitoLink;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverTuttoSubitoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull DiscoverTuttoSubitoViewImpl parent) {
    // Passing parent as the root attaches the inflated children to it, which is why the lookup
    // below searches parent and not a returned view.
    inflater.inflate(R.layout.discover_tutto_subito, parent);

    VerticalCactusLinkTextView tuttoSubitoLink = ViewBindings.findChildViewById(parent, R.id.tuttoSubitoLink);
    // A missing link view fails at once with a NullPointerException that carries the view's
    // resource name, resolved through parent's resources, instead of yielding a partial binding.
    if (tuttoSubitoLink == null) {
      String missingId = parent.getResources().getResourceName(R.id.tuttoSubitoLink);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DiscoverTuttoSubitoBinding(parent, tuttoSubitoLink);
  }
}
