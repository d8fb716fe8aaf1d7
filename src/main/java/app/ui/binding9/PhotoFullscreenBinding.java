/*
 * Inflates a layout rooted in a SwipeVerticalToCloseLayout, kept detached from the optional
 * parent, and binds the photo view and progress bar inside it. inflate looks up the photo first
 * and the progress bar second. A null for either jumps out of the labelled block and throws with
 * that id's resource name. getRoot and getRootLayout return the same root; the second is typed for
 * callers that need the swipe layout itself.
 */
package app.ui.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import it.subito.mellatec.impl.fullscreen.SwipeVerticalToCloseLayout;

public final class PhotoFullscreenBinding implements ViewBinding {
  @NonNull
  private final SwipeVerticalToCloseLayout rootView;

  @NonNull
  public final PhotoView photo;

  @NonNull
  public final ProgressBar progress;

  private PhotoFullscreenBinding(@NonNull SwipeVerticalToCloseLayout rootView,
      @NonNull PhotoView photo, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.photo = photo;
    this.progress = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public SwipeVerticalToCloseLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static PhotoFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(2131559056, parent, false);
    int id;
    missingId: {
      id = 2131362925;
      PhotoView photo = ViewBindings.findChildViewById(root, id);
      if (photo == null) {
        break missingId;
      }

      // This is the same id ImageProgressBinding uses for its progress bar, so both layouts name
      // their progress bar alike.
      id = 2131363854;
      ProgressBar progress = ViewBindings.findChildViewById(root, id);
      if (progress == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a SwipeVerticalToCloseLayout.
      return new PhotoFullscreenBinding((SwipeVerticalToCloseLayout) root, photo, progress);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
