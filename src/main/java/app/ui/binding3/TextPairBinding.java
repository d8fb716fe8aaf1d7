/*
 * Inflates a two-line ConstraintLayout row and binds its subtitle and title. The row is sized
 * against an optional LinearLayoutCompat parent but not attached to it. Subtitle is checked before
 * title, and the first missing id is named in a NullPointerException.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;

public final class TextPairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CactusTextView subtitle;

  @NonNull
  public final CactusTextView title;

  private TextPairBinding(@NonNull ConstraintLayout rootView, @NonNull CactusTextView subtitle,
      @NonNull CactusTextView title) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static TextPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable LinearLayoutCompat parent) {
    // Parent only informs the layout params, so the caller must add the returned root to a
    // container itself.
    View rootView = inflater.inflate(2131559189, parent, false);
    // id holds the view being looked up, for the error message.
    int id;
    missingId: {
      // This id number is also the one DiscountViewBinding uses for text and
      // SellerHeaderViewBinding uses for wallet.
      id = 2131363039;
      CactusTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131364606;
      CactusTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout.
      return new TextPairBinding((ConstraintLayout) rootView, subtitle, title);
    }
    // If subtitle is present but title is absent, id stays at 2131364606 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
