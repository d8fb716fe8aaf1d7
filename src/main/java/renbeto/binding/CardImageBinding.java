/*
 * Inflates the card_image layout and holds typed references to its card root and two child views,
 * so callers need no lookups of their own. inflate is the only way to build an instance because
 * the constructor is private. It finds each required child by ID and throws if one is absent, so a
 * returned binding has no null views.
 */
package renbeto.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.adin.impl.R;
import it.subito.common.ui.widget.CactusTextView;

public final class CardImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CactusTextView imageSelectionContainer;

  @NonNull
  public final ImageView imageSelectionInput;

  private CardImageBinding(@NonNull CardView rootView,
      @NonNull CactusTextView imageSelectionContainer, @NonNull ImageView imageSelectionInput) {
    this.rootView = rootView;
    this.imageSelectionContainer = imageSelectionContainer;
    this.imageSelectionInput = imageSelectionInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot(), typed as CardView.
   */
  @NonNull
  public CardView getRootLayout() {
    return rootView;
  }

  @NonNull
  public static CardImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent, when given, only supplies layout parameters, and the
    // caller must add getRoot() to a hierarchy itself.
    View rootView = inflater.inflate(R.layout.card_image, parent, false);
    int id;
    // A failed lookup breaks out of this block with id still set to the missing ID, so the message
    // below names it.
    missingId: {
      id = R.id.imageSelectionContainer;
      CactusTextView imageSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectionContainer == null) {
        break missingId;
      }

      id = R.id.imageSelectionInput;
      ImageView imageSelectionInput = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectionInput == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a CardView.
      return new CardImageBinding((CardView) rootView, imageSelectionContainer,
          imageSelectionInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
