/*
 * Binds the social_login_view layout inside a given SocialLoginViewImpl. inflate() attaches the
 * layout's views to that parent, then finds each required child by id and keeps six of them, with
 * the parent as root. A missing child stops binding with a NullPointerException naming the first
 * absent id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;
import it.subito.sociallogin.impl.widget.SocialLoginViewImpl;

public final class SocialLoginViewBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate(), not a separately inflated view, so getRoot() returns
   * the caller's own view.
   */
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final LinearLayoutCompat firstContainer;

  @NonNull
  public final LinearLayoutCompat secondContainer;

  @NonNull
  public final View dividerView;

  @NonNull
  public final CactusTextView titleView;

  @NonNull
  public final CactusTextView subtitleView;

  @NonNull
  public final View footerView;

  private SocialLoginViewBinding(@NonNull ViewGroup rootView,
      @NonNull LinearLayoutCompat firstContainer, @NonNull LinearLayoutCompat secondContainer,
      @NonNull View dividerView, @NonNull CactusTextView titleView,
      @NonNull CactusTextView subtitleView, @NonNull View footerView) {
    this.rootView = rootView;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.dividerView = dividerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialLoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull SocialLoginViewImpl parent) {
    // With a non-null parent and no attach flag, the inflated views are added to parent, so all
    // following lookups search parent rather than a returned root.
    inflater.inflate(R.layout.social_login_view, parent);
    int id;
    // Lookup order decides which id is reported when several are missing: first_container is
    // checked first and footer_privacy last.
    missingId: {
      LinearLayoutCompat firstContainer = ViewBindings.findChildViewById(parent, R.id.first_container);
      if (firstContainer == null) {
        id = R.id.first_container;
        break missingId;
      }
      LinearLayoutCompat secondContainer = ViewBindings.findChildViewById(parent, R.id.second_container);
      if (secondContainer == null) {
        id = R.id.second_container;
        break missingId;
      }
      View dividerView = ViewBindings.findChildViewById(parent, R.id.dividerView);
      if (dividerView == null) {
        id = R.id.dividerView;
        break missingId;
      }
      CactusTextView titleView = ViewBindings.findChildViewById(parent, R.id.title);
      if (titleView == null) {
        id = R.id.title;
        break missingId;
      }
      CactusTextView subtitleView = ViewBindings.findChildViewById(parent, R.id.subtitle);
      if (subtitleView == null) {
        id = R.id.subtitle;
        break missingId;
      }
      View footerView = ViewBindings.findChildViewById(parent, R.id.footer);
      if (footerView == null) {
        id = R.id.footer;
        break missingId;
      }
      // footer_privacy must be present for binding to succeed.
      CactusTextView footerPrivacy = ViewBindings.findChildViewById(parent, R.id.footer_privacy);
      if (footerPrivacy == null) {
        id = R.id.footer_privacy;
        break missingId;
      }
      return new SocialLoginViewBinding(parent, firstContainer,
          secondContainer, dividerView, titleView, subtitleView, footerView);
    }
    // Resolves the numeric id to its resource name for the message, so the failure names the view
    // rather than showing a number.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
