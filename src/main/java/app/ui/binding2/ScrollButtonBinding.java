/*
 * Holds typed references to the views of the scroll_button layout. inflate() builds the layout
 * without a parent, checks that the required children exist and wraps them, and throws with the
 * missing resource name otherwise.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;

public final class ScrollButtonBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CactusButton button;

  @NonNull
  public final View contentView;

  private ScrollButtonBinding(@NonNull ScrollView rootView, @NonNull CactusButton button,
      @NonNull View contentView) {
    this.rootView = rootView;
    this.button = button;
    this.contentView = contentView;
  }

  @NonNull
  public ScrollView getScrollView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false returns the layout's own root. That root is then
    // cast to ScrollView, so a different root type fails with ClassCastException.
    View root = inflater.inflate(R.layout.scroll_button, null, false);
    int id;
    // Each failed lookup records its id and breaks out of this block, so only the first missing
    // id, in lookup order, reaches the error below.
    missingId: {
      CactusButton button = ViewBindings.findChildViewById(root, R.id.button);
      if (button == null) {
        id = R.id.button;
        break missingId;
      }
      ScrollView scrollView = (ScrollView) root;
      View contentFrame = ViewBindings.findChildViewById(root, R.id.content_frame);
      if (contentFrame == null) {
        id = R.id.content_frame;
        break missingId;
      }
      return new ScrollButtonBinding(scrollView, button, contentFrame);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
