/*
 * Fills a caller-supplied ContactView with the contact layout and binds the floating action button
 * and two text views found inside it. The passed view is itself the root, so getRoot() returns the
 * caller's own view rather than a newly inflated one. A container child is required but not kept,
 * and the first missing child causes a NullPointerException naming its resource.
 */
package shops.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.subito.common.ui.widget.CactusTextView;
import it.subito.shops.impl.contact.ContactView;

public final class ContactBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final CactusTextView firstText;

  @NonNull
  public final CactusTextView secondText;

  private ContactBinding(@NonNull ViewGroup rootView, @NonNull FloatingActionButton fab,
      @NonNull CactusTextView firstText, @NonNull CactusTextView secondText) {
    this.rootView = rootView;
    this.fab = fab;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBinding bind(@NonNull LayoutInflater inflater,
      @NonNull ContactView rootView) {
    // The layout is inflated straight into the given view, which becomes the root.
    inflater.inflate(R.layout.contact, rootView);

    // Here id is assigned only on the failing branch, so it is set whenever control reaches the
    // throw after the block and is never read on success.
    int id;
    missingId: {
      // Lookups search under rootView because inflate added the layout's children to it instead of
      // returning a separate root.
      LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        id = R.id.container;
        break missingId;
      }

      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, R.id.fab);
      if (fab == null) {
        id = R.id.fab;
        break missingId;
      }

      CactusTextView firstText = ViewBindings.findChildViewById(rootView, R.id.firstText);
      if (firstText == null) {
        id = R.id.firstText;
        break missingId;
      }

      CactusTextView secondText = ViewBindings.findChildViewById(rootView, R.id.secondText);
      if (secondText == null) {
        id = R.id.secondText;
        break missingId;
      }

      // The ContactView parameter is stored as the ViewGroup root, which is why getRoot() hands
      // back the same object the caller passed in.
      return new ContactBinding(rootView, fab, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
