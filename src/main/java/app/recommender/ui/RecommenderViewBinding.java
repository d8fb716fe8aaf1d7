/*
 * Binds a recommender layout that is inflated straight into a given parent view. inflate adds the
 * layout's children to the parent, looks up the ads row and the title view by id, and wraps them
 * with the parent as root. If either view is absent it throws rather than return a partial
 * binding.
 */
package app.recommender.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.ad.ui.adshorizontal.AdsHorizontalView;
import it.subito.adevintarecommender.impl.FenleliaRecommenderViewImpl;
import it.subito.common.ui.widget.CactusTextView;

public final class RecommenderViewBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final AdsHorizontalView adsView;

  @NonNull
  public final CactusTextView titleView;

  private RecommenderViewBinding(@NonNull ViewGroup rootView,
      @NonNull AdsHorizontalView adsView, @NonNull CactusTextView titleView) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommenderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull FenleliaRecommenderViewImpl parent) {
    // Attaching to the parent makes the parent itself the binding's root, so the lookups below
    // search the parent's own children.
    inflater.inflate(2131558488, parent);
    // viewId holds the id being looked up at each moment, so the exception below names whichever
    // view was missing.
    int viewId = 2131361996;
    AdsHorizontalView adsView = (AdsHorizontalView) ViewBindings.findChildViewById(parent, 2131361996);
    if (adsView != null) {
      viewId = 2131364496;
      CactusTextView titleView = (CactusTextView) ViewBindings.findChildViewById(parent, 2131364496);
      if (titleView != null) {
        return new RecommenderViewBinding(parent, adsView, titleView);
      }
    }

    String resourceName = parent.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
