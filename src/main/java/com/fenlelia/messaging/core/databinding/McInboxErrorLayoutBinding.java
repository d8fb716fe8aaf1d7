/*
 * Binds the inbox error layout, which holds a title and a subtitle TextView. Unlike the other
 * bindings, there is no standalone inflate. The layout is inflated straight into a required
 * parent, and that parent becomes the binding's root.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;
public final class McInboxErrorLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because bind accepts any root and does no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView mcSubtitleText;

  @NonNull
  public final TextView mcTitleText;

  private McInboxErrorLayoutBinding(@NonNull View rootView, @NonNull TextView mcSubtitleText,
      @NonNull TextView mcTitleText) {
    this.rootView = rootView;
    this.mcSubtitleText = mcSubtitleText;
    this.mcTitleText = mcTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static McInboxErrorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Subtitle is checked before title, so if both are absent the message names mcSubtitleText.
      id = R.id.mcSubtitleText;
      TextView mcSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (mcSubtitleText == null) {
        break missingId;
      }

      id = R.id.mcTitleText;
      TextView mcTitleText = ViewBindings.findChildViewById(rootView, id);
      if (mcTitleText == null) {
        break missingId;
      }

      return new McInboxErrorLayoutBinding(rootView, mcSubtitleText, mcTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static McInboxErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind then searches parent
    // for the title and subtitle; getRoot later returns parent itself.
    inflater.inflate(R.layout.mc_inbox_error_layout, parent);
    return bind(parent);
  }
}
