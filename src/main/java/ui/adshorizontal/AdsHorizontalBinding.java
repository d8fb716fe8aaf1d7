/*
 * View binding for a layout holding a horizontal ad list, a progress bar, and title and subtitle
 * text views. bind looks up each child by id in a fixed order and fills the immutable holder.
 * getRoot returns the view passed to bind.
 */
package ui.adshorizontal;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.ad.ui.adshorizontal.AdsHorizontalView;
import it.subito.common.ui.widget.CactusTextView;

public final class AdsHorizontalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AdsHorizontalView adsView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CactusTextView titleView;

  @NonNull
  public final CactusTextView subtitleView;

  /**
   * Private, so bind is the only way to get an instance, and only with all four views found.
   */
  private AdsHorizontalBinding(@NonNull View rootView, @NonNull AdsHorizontalView adsView,
      @NonNull ProgressBar progressBar, @NonNull CactusTextView titleView,
      @NonNull CactusTextView subtitleView) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsHorizontalBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so when a lookup fails the error below names exactly that
    // view.
    int id;
    // Labeled block: any null lookup breaks out past the return to the error path; the binding is
    // built only when all four views exist.
    missingId: {
      id = R.id.ads_horizontal_view;
      AdsHorizontalView adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      CactusTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      CactusTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new AdsHorizontalBinding(rootView, adsView, progressBar, titleView, subtitleView);
    }
    // getResourceName gives the full package:type/entry form; for example, a missing subtitle is
    // reported under its id/subtitle entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
