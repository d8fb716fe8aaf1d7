/*
 * Binds an already inflated ConstraintLayout screen into sixteen typed public fields: text views,
 * an action button, two nested section bindings, a scroll view and a toolbar. bind() looks up each
 * required child in a fixed order and passes the section and progress_section containers to their
 * own bind() calls. It stops at the first absent id with a NullPointerException that names it.
 * Field names do not always match the ids they are filled from, so the constructor call in bind()
 * shows which view each field holds.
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

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;

public final class DetailSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from item_title.
   */
  @NonNull
  public final CactusTextView titleView;

  /**
   * Filled from item_label_2.
   */
  @NonNull
  public final CactusTextView subtitleView;

  /**
   * Filled from item_title_2.
   */
  @NonNull
  public final CactusTextView labelView;

  /**
   * Filled from item_label_3.
   */
  @NonNull
  public final CactusTextView valueView;

  /**
   * Filled from item_title_3.
   */
  @NonNull
  public final CactusTextView dateView;

  /**
   * Filled from description.
   */
  @NonNull
  public final CactusTextView statusView;

  @NonNull
  public final CactusButton actionButton;

  /**
   * Bound from the view with id section through IconTextButtonBinding.bind().
   */
  @NonNull
  public final IconTextButtonBinding headerSection;

  /**
   * Bound from the view with id progress_section through ProgressBinding.bind().
   */
  @NonNull
  public final ProgressBinding footerSection;

  /**
   * Filled from detail_subtitle.
   */
  @NonNull
  public final CactusTextView infoView;

  /**
   * Filled from detail_title.
   */
  @NonNull
  public final CactusTextView noteView;

  /**
   * Filled from detail_price.
   */
  @NonNull
  public final CactusTextView priceView;

  /**
   * Filled from seller.
   */
  @NonNull
  public final CactusTextView sellerView;

  /**
   * Filled from location.
   */
  @NonNull
  public final CactusTextView locationView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  private DetailSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CactusTextView titleView, @NonNull CactusTextView subtitleView,
      @NonNull CactusTextView labelView, @NonNull CactusTextView valueView,
      @NonNull CactusTextView dateView, @NonNull CactusTextView statusView,
      @NonNull CactusButton actionButton, @NonNull IconTextButtonBinding headerSection,
      @NonNull ProgressBinding footerSection, @NonNull CactusTextView infoView,
      @NonNull CactusTextView noteView, @NonNull CactusTextView priceView,
      @NonNull CactusTextView sellerView, @NonNull CactusTextView locationView,
      @NonNull ScrollView scrollView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.labelView = labelView;
    this.valueView = valueView;
    this.dateView = dateView;
    this.statusView = statusView;
    this.actionButton = actionButton;
    this.headerSection = headerSection;
    this.footerSection = footerSection;
    this.infoView = infoView;
    this.noteView = noteView;
    this.priceView = priceView;
    this.sellerView = sellerView;
    this.locationView = locationView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Expects the root of an already inflated layout; this method inflates nothing itself.
   */
  @NonNull
  public static DetailSummaryBinding bind(@NonNull View rootView) {
    // Holds the first missing id and is read only after a break leaves the labeled block.
    int id;
    missingId: {
      // Lookup order fixes which id is reported when several are absent: card_view is checked
      // first and toolbar last. card_view, item_label, both guidelines, price_label and title_2
      // are required here just like every other id.
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, R.id.card_view);
      if (cardView == null) {
        id = R.id.card_view;
        break missingId;
      }

      CactusTextView itemLabelView = ViewBindings.findChildViewById(rootView, R.id.item_label);
      if (itemLabelView == null) {
        id = R.id.item_label;
        break missingId;
      }

      CactusTextView itemTitleView = ViewBindings.findChildViewById(rootView, R.id.item_title);
      if (itemTitleView == null) {
        id = R.id.item_title;
        break missingId;
      }

      CactusTextView item2LabelView = ViewBindings.findChildViewById(rootView, R.id.item_label_2);
      if (item2LabelView == null) {
        id = R.id.item_label_2;
        break missingId;
      }

      CactusTextView item2TitleView = ViewBindings.findChildViewById(rootView, R.id.item_title_2);
      if (item2TitleView == null) {
        id = R.id.item_title_2;
        break missingId;
      }

      CactusTextView item3LabelView = ViewBindings.findChildViewById(rootView, R.id.item_label_3);
      if (item3LabelView == null) {
        id = R.id.item_label_3;
        break missingId;
      }

      CactusTextView item3TitleView = ViewBindings.findChildViewById(rootView, R.id.item_title_3);
      if (item3TitleView == null) {
        id = R.id.item_title_3;
        break missingId;
      }

      CactusTextView descriptionView = ViewBindings.findChildViewById(rootView, R.id.description);
      if (descriptionView == null) {
        id = R.id.description;
        break missingId;
      }

      CactusButton actionButton = ViewBindings.findChildViewById(rootView, R.id.action_button);
      if (actionButton == null) {
        id = R.id.action_button;
        break missingId;
      }

      View headerSection = ViewBindings.findChildViewById(rootView, R.id.section);
      if (headerSection == null) {
        id = R.id.section;
        break missingId;
      }
      // The nested bind runs as soon as section is found, before the remaining ids are checked, so
      // any exception it throws surfaces ahead of a later missing-view error.
      IconTextButtonBinding headerSection_ = IconTextButtonBinding.bind(headerSection);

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

      CactusTextView price2LabelView = ViewBindings.findChildViewById(rootView, R.id.price_label);
      if (price2LabelView == null) {
        id = R.id.price_label;
        break missingId;
      }

      CactusTextView price3TitleView = ViewBindings.findChildViewById(rootView, R.id.title_2);
      if (price3TitleView == null) {
        id = R.id.title_2;
        break missingId;
      }

      View footerSection = ViewBindings.findChildViewById(rootView, R.id.progress_section);
      if (footerSection == null) {
        id = R.id.progress_section;
        break missingId;
      }
      // Bound immediately, like section above, so a failure inside ProgressBinding.bind() comes
      // before the checks for detail_subtitle and the ids after it.
      ProgressBinding footerSection_ = ProgressBinding.bind(footerSection);

      CactusTextView info2TitleView = ViewBindings.findChildViewById(rootView, R.id.detail_subtitle);
      if (info2TitleView == null) {
        id = R.id.detail_subtitle;
        break missingId;
      }

      CactusTextView label2View = ViewBindings.findChildViewById(rootView, R.id.detail_title);
      if (label2View == null) {
        id = R.id.detail_title;
        break missingId;
      }

      CactusTextView note2TitleView = ViewBindings.findChildViewById(rootView, R.id.detail_price);
      if (note2TitleView == null) {
        id = R.id.detail_price;
        break missingId;
      }

      CactusTextView price4TitleView = ViewBindings.findChildViewById(rootView, R.id.seller);
      if (price4TitleView == null) {
        id = R.id.seller;
        break missingId;
      }

      CactusTextView info3TitleView = ViewBindings.findChildViewById(rootView, R.id.location);
      if (info3TitleView == null) {
        id = R.id.location;
        break missingId;
      }

      ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
      if (scrollView == null) {
        id = R.id.scroll_view;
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

      // The root is cast to ConstraintLayout only after all lookups pass, so a root of another
      // type fails with ClassCastException rather than the missing-view error.
      return new DetailSummaryBinding((ConstraintLayout) rootView, itemTitleView, item2LabelView,
          item2TitleView, item3LabelView, item3TitleView, descriptionView, actionButton,
          headerSection_, footerSection_, info2TitleView, label2View, note2TitleView,
          price4TitleView, info3TitleView, scrollView, toolbar);
    }
    // Turns the first missing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
