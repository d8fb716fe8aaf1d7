/*
 * Binds an existing ScrollView tree and stores seven of its descendants under field names that do
 * not follow their IDs. bind looks up each ID in order and passes the results by position to the
 * constructor. The constructor's parameter names match neither the IDs nor the fields, and its
 * assignments decide which view lands in which field. A missing ID throws a NullPointerException
 * naming it.
 */
package renbeto.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.adin.impl.R;
import it.subito.common.ui.snackbar.CactusNotificationView;
import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;

public final class ScrollLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CactusTextView subtitle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CactusTextView description;

  @NonNull
  public final CactusButton button;

  @NonNull
  public final CactusNotificationView notification;

  @NonNull
  public final CactusTextView secondaryTitle;

  @NonNull
  public final CactusTextView secondaryDescription;

  /**
   * Arguments map by position. For example, the third argument, the ImageView found under
   * descriptionImage, arrives as descriptionText and is stored in image. The second, the button
   * found under image_view, arrives as imageView and is stored in button.
   */
  private ScrollLayoutBinding(@NonNull ScrollView rootView, @NonNull CactusTextView actionButton,
      @NonNull CactusButton imageView, @NonNull ImageView descriptionText,
      @NonNull CactusTextView imageText, @NonNull CactusNotificationView imageContainer,
      @NonNull CactusTextView priceInput, @NonNull CactusTextView priceContainer) {
    this.rootView = rootView;
    this.subtitle = actionButton;
    this.button = imageView;
    this.image = descriptionText;
    this.description = imageText;
    this.notification = imageContainer;
    this.secondaryTitle = priceInput;
    this.secondaryDescription = priceContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      CactusTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.image_view;
      CactusButton imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.descriptionImage;
      // Holds the view with the descriptionImage ID, whatever its local name suggests.
      ImageView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imageInput;
      CactusTextView imageInput = ViewBindings.findChildViewById(rootView, id);
      if (imageInput == null) {
        break missingId;
      }

      id = R.id.imageText;
      CactusNotificationView imageText = ViewBindings.findChildViewById(rootView, id);
      if (imageText == null) {
        break missingId;
      }

      id = R.id.priceText;
      CactusTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.price_input;
      CactusTextView priceInput = ViewBindings.findChildViewById(rootView, id);
      if (priceInput == null) {
        break missingId;
      }

      // Traced through the constructor: actionButton goes to subtitle, imageInput to description,
      // imageText to notification, priceText to secondaryTitle and priceInput to
      // secondaryDescription. The cast throws ClassCastException if the root is not a ScrollView.
      return new ScrollLayoutBinding((ScrollView) rootView, actionButton, imageView, imageContainer,
          imageInput, imageText, priceText, priceInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
