/*
 * Binds an already inflated ConstraintLayout screen into eleven typed public fields, including two
 * nested section bindings, a notification view and a link view. bind() checks each required child
 * id in a fixed order and hands the section, progress_section and footer_container views to their
 * own bind() calls as they are found. It stops at the first absent id with a NullPointerException
 * naming it. getRootLayout() and getRoot() return the same root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import footer.FooterBinding;

import it.subito.common.ui.snackbar.CactusNotificationView;
import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusLinkTextView;
import it.subito.common.ui.widget.CactusTextView;

public final class NotificationScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from section_title.
   */
  @NonNull
  public final CactusTextView titleView;

  /**
   * Filled from description.
   */
  @NonNull
  public final CactusTextView subtitleView;

  @NonNull
  public final CactusButton actionButton;

  /**
   * Bound from the view with id section through IconTextButtonBinding.bind().
   */
  @NonNull
  public final IconTextButtonBinding sectionBinding;

  /**
   * Filled from price.
   */
  @NonNull
  public final CactusTextView priceView;

  /**
   * Bound from the view with id progress_section through ProgressBinding.bind().
   */
  @NonNull
  public final ProgressBinding detailsSection;

  @NonNull
  public final CactusNotificationView notificationView;

  @NonNull
  public final CactusLinkTextView linkView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Filled from footer_text.
   */
  @NonNull
  public final CactusTextView footerView;

  @NonNull
  public final Toolbar toolbar;

  private NotificationScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull CactusTextView titleView, @NonNull CactusTextView subtitleView,
      @NonNull CactusButton actionButton, @NonNull IconTextButtonBinding sectionBinding,
      @NonNull CactusTextView priceView, @NonNull ProgressBinding detailsSection,
      @NonNull CactusNotificationView notificationView, @NonNull CactusLinkTextView linkView,
      @NonNull ScrollView scrollView, @NonNull CactusTextView footerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.actionButton = actionButton;
    this.sectionBinding = sectionBinding;
    this.priceView = priceView;
    this.detailsSection = detailsSection;
    this.notificationView = notificationView;
    this.linkView = linkView;
    this.scrollView = scrollView;
    this.footerView = footerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationScreenBinding bind(@NonNull View rootView) {
    // Holds the first missing id; it is set only on a path that breaks out of the labeled block.
    int id;
    missingId: {
      // Lookup order fixes which id is reported when several are missing: section_subtitle is
      // checked first and toolbar last. Every id here is required, including section_subtitle,
      // both guidelines, title_2, title_3 and footer_2.
      CactusTextView sectionSubtitle = ViewBindings.findChildViewById(rootView, R.id.section_subtitle);
      if (sectionSubtitle == null) {
        id = R.id.section_subtitle;
        break missingId;
      }

      CactusTextView sectionTitle = ViewBindings.findChildViewById(rootView, R.id.section_title);
      if (sectionTitle == null) {
        id = R.id.section_title;
        break missingId;
      }

      CactusTextView subtitleView = ViewBindings.findChildViewById(rootView, R.id.description);
      if (subtitleView == null) {
        id = R.id.description;
        break missingId;
      }

      CactusButton actionButton = ViewBindings.findChildViewById(rootView, R.id.action_button);
      if (actionButton == null) {
        id = R.id.action_button;
        break missingId;
      }

      View sectionBinding = ViewBindings.findChildViewById(rootView, R.id.section);
      if (sectionBinding == null) {
        id = R.id.section;
        break missingId;
      }
      // Runs as soon as section is found, so an exception from the nested bind surfaces before
      // later ids such as guideline_left are checked.
      IconTextButtonBinding sectionBinding_ = IconTextButtonBinding.bind(sectionBinding);

      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, R.id.guideline_left);
      if (leftGuideline == null) {
        id = R.id.guideline_left;
        break missingId;
      }

      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, R.id.guideline_right);
      if (rightGuideline == null) {
        id = R.id.guideline_right;
        break missingId;
      }

      CactusTextView title2View = ViewBindings.findChildViewById(rootView, R.id.title_2);
      if (title2View == null) {
        id = R.id.title_2;
        break missingId;
      }

      CactusTextView title3View = ViewBindings.findChildViewById(rootView, R.id.title_3);
      if (title3View == null) {
        id = R.id.title_3;
        break missingId;
      }

      CactusTextView priceView = ViewBindings.findChildViewById(rootView, R.id.price);
      if (priceView == null) {
        id = R.id.price;
        break missingId;
      }

      View details = ViewBindings.findChildViewById(rootView, R.id.progress_section);
      if (details == null) {
        id = R.id.progress_section;
        break missingId;
      }
      // Bound immediately, so a failure inside ProgressBinding.bind() comes before the
      // notification lookup.
      ProgressBinding detailsSection = ProgressBinding.bind(details);

      CactusNotificationView notificationView = ViewBindings.findChildViewById(rootView, R.id.notification);
      if (notificationView == null) {
        id = R.id.notification;
        break missingId;
      }

      CactusLinkTextView linkView = ViewBindings.findChildViewById(rootView, R.id.link);
      if (linkView == null) {
        id = R.id.link;
        break missingId;
      }

      ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
      if (scrollView == null) {
        id = R.id.scroll_view;
        break missingId;
      }

      CactusTextView footerView = ViewBindings.findChildViewById(rootView, R.id.footer_text);
      if (footerView == null) {
        id = R.id.footer_text;
        break missingId;
      }

      CactusTextView footerView2 = ViewBindings.findChildViewById(rootView, R.id.footer_2);
      if (footerView2 == null) {
        id = R.id.footer_2;
        break missingId;
      }

      View footerContainer = ViewBindings.findChildViewById(rootView, R.id.footer_container);
      if (footerContainer == null) {
        id = R.id.footer_container;
        break missingId;
      }
      // footer_container must exist and is passed to FooterBinding.bind() before toolbar is
      // checked.
      FooterBinding.bind(footerContainer);

      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      // The ConstraintLayout cast happens only after every lookup passes, so a root of another
      // type fails with ClassCastException, not the missing-view error.
      return new NotificationScreenBinding((ConstraintLayout) rootView, sectionTitle,
          subtitleView, actionButton, sectionBinding_, priceView, detailsSection, notificationView,
          linkView, scrollView, footerView, toolbar);
    }
    // Reports the resource name rather than the raw id number, and only for the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
