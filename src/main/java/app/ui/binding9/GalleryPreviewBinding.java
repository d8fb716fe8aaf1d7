/*
 * Inflates a layout straight into a MellaTecPreviewView and gathers three of its child views into
 * one holder. inflate attaches the layout to that parent, then looks up the label, the image and
 * the pager by id, in that order. If any lookup returns null, the method stops at that view and
 * throws a NullPointerException naming that id's resource. So a caller either gets a binding with
 * all three views set or gets the exception.
 */
package app.ui.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.mellatec.impl.preview.MellaTecPreviewView;
import it.subito.common.ui.widget.RoundedLabelView;
import it.subito.common.ui.widget.SafeViewPager;

/**
 * Binding for a layout merged into an MellaTecPreviewView. The parent itself serves as root, so
 * no root cast is needed.
 */
public final class GalleryPreviewBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final RoundedLabelView label;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SafeViewPager pager;

  private GalleryPreviewBinding(@NonNull ViewGroup rootView, @NonNull RoundedLabelView label,
      @NonNull ImageView image, @NonNull SafeViewPager pager) {
    this.rootView = rootView;
    this.label = label;
    this.image = image;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull MellaTecPreviewView parent) {
    // The layout is merged into the parent, which becomes the root.
    inflater.inflate(2131558802, parent);
    // Keeps the id currently being looked up, so that after a break it still names the view that
    // was not found.
    int id;
    missingId: {
      id = 2131361929;
      // The search starts from the parent itself, because the merged children now live directly
      // under it.
      RoundedLabelView label = ViewBindings.findChildViewById(parent, id);
      if (label == null) {
        break missingId;
      }

      id = 2131361930;
      ImageView image = ViewBindings.findChildViewById(parent, id);
      if (image == null) {
        break missingId;
      }

      id = 2131361931;
      SafeViewPager pager = ViewBindings.findChildViewById(parent, id);
      if (pager == null) {
        break missingId;
      }

      return new GalleryPreviewBinding(parent, label, image, pager);
    }
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
