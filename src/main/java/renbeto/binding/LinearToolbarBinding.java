/*
 * Inflates the linear_toolbar layout without a parent and pairs its toolbar with a
 * ScrollLayoutBinding for the embedded scroll content. inflate finds and binds the scroll view
 * first, then finds the toolbar. It throws a NullPointerException naming the first missing ID.
 */
package renbeto.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.adin.impl.R;

public final class LinearToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollLayoutBinding scrollContent;

  @NonNull
  public final Toolbar toolbar;

  private LinearToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollLayoutBinding scrollContent, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.scrollContent = scrollContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static LinearToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.linear_toolbar, null, false);
    int id;
    missingId: {
      id = R.id.scrollContent;
      View scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }
      // A missing ID inside the scroll content throws from ScrollLayoutBinding.bind itself, before
      // the toolbar is looked up.
      ScrollLayoutBinding binding_scrollContent = ScrollLayoutBinding.bind(scrollContent);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LinearToolbarBinding((LinearLayout) rootView, binding_scrollContent, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
