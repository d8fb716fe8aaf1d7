/*
 * Inflates the image_multi_text layout and exposes an image view, three text views and the root
 * layout as fields. inflate checks the four child IDs in a fixed order and throws on the first one
 * missing. The header field is not looked up but is the root itself, so messageListItemHeader and
 * getRoot() always refer to the same ConstraintLayout.
 */
package renbeto.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.adin.impl.R;
import it.subito.common.ui.widget.CactusTextView;

public final class ImageMultiTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageContainer;

  @NonNull
  public final CactusTextView lastMessageDateText;

  @NonNull
  public final CactusTextView lastMessageText;

  @NonNull
  public final CactusTextView lastSenderNameText;

  /**
   * Same object as rootView; it is set by casting the root, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout messageListItemHeader;

  private ImageMultiTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageContainer, @NonNull CactusTextView lastMessageDateText,
      @NonNull CactusTextView lastMessageText, @NonNull CactusTextView lastSenderNameText,
      @NonNull ConstraintLayout messageListItemHeader) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.lastMessageDateText = lastMessageDateText;
    this.lastMessageText = lastMessageText;
    this.lastSenderNameText = lastSenderNameText;
    this.messageListItemHeader = messageListItemHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageMultiTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so a non-null parent only provides layout parameters and the caller
    // adds the view.
    View rootView = inflater.inflate(R.layout.image_multi_text, parent, false);
    int id;
    // A break from here skips the constructor and reaches the throw below, with id naming the view
    // that was not found.
    missingId: {
      id = R.id.imageContainer;
      // findChildViewById searches the root's descendants, not the root itself.
      ImageView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.lastMessageDateText;
      CactusTextView lastMessageDateText = ViewBindings.findChildViewById(rootView, id);
      if (lastMessageDateText == null) {
        break missingId;
      }

      id = R.id.lastMessageText;
      CactusTextView lastMessageText = ViewBindings.findChildViewById(rootView, id);
      if (lastMessageText == null) {
        break missingId;
      }

      id = R.id.lastSenderNameText;
      CactusTextView lastSenderNameText = ViewBindings.findChildViewById(rootView, id);
      if (lastSenderNameText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout; the same cast is
      // repeated for the rootView argument.
      ConstraintLayout messageListItemHeader = (ConstraintLayout) rootView;

      return new ImageMultiTextBinding((ConstraintLayout) rootView, imageContainer,
          lastMessageDateText, lastMessageText, lastSenderNameText, messageListItemHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
