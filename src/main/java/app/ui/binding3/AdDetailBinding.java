/*
 * Binds a ConstraintLayout-rooted view tree to typed references. The static bind method looks up
 * each required child by id, and the private constructor stores the results in public final
 * fields. The lookups run in a fixed order inside one labeled block, and each writes its id to a
 * shared local before searching. The first null result therefore breaks out with that id still
 * set, and bind throws a NullPointerException naming the missing resource. The binding is built
 * only after every lookup succeeds, so a partly bound instance never exists. getRoot and
 * getRootView return the same root object.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.ad.ui.photo.PhotoCountImageView;
import it.subito.common.ui.widget.CactusBadgeTextView;
import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.transactions.impl.common.ui.pricesview.PricesView;

/**
 * Holds the root plus one reference per required child. Every reference is assigned once in the
 * constructor and never changes, so a binding stays tied to the tree it was built from.
 */
public final class AdDetailBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout. It is exposed as a View through getRoot and as a
   * ConstraintLayout through getRootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is filled by bind from a descendant of the root found by id. None can
   * be null once the constructor has run, because bind throws before construction if any lookup
   * fails.
   */
  @NonNull
  public final CactusTextView adDetailTitle;

  @NonNull
  public final CactusTextView detailTextOne;

  @NonNull
  public final CactusTextView detailTextTwo;

  @NonNull
  public final CactusButton actionButton;

  @NonNull
  public final CactusTextView detailTextThree;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final ComposeView bannerCompose;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final ComposeView footerCompose;

  @NonNull
  public final PhotoCountImageView photoCount;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final CactusTextView infoText;

  @NonNull
  public final LinearLayout infoList;

  @NonNull
  public final View infoDivider;

  @NonNull
  public final CactusTextView priceLabel;

  @NonNull
  public final PricesView pricesView;

  @NonNull
  public final ComposeView galleryCompose;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final View sectorDivider;

  @NonNull
  public final ConstraintLayout secondSector;

  @NonNull
  public final CactusTextView secondSectorTitle;

  @NonNull
  public final CactusTextView secondSectorSubtitle;

  @NonNull
  public final Space sectorSpace;

  @NonNull
  public final CactusTextView subtitleText;

  @NonNull
  public final CactusBadgeTextView badgeText;

  /**
   * The pull-to-refresh container is found as a descendant of the root, not as the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefreshContainer;

  /**
   * Looked up with the same id as the toolbar fields in TabbedPagerBinding2 and
   * TransactionSummaryBinding.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ComposeView photoCompose;

  @NonNull
  public final View bottomDivider;

  /**
   * Private, so instances come only from bind. Arguments are assigned by position, so bind must
   * pass them in exactly this order. Swapping two views of the same type, such as two
   * CactusTextView parameters, would compile and silently bind the wrong views.
   */
  private AdDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CactusTextView adDetailTitle, @NonNull CactusTextView detailTextOne,
      @NonNull CactusTextView detailTextTwo, @NonNull CactusButton actionButton,
      @NonNull CactusTextView detailTextThree, @NonNull View firstDivider,
      @NonNull ComposeView bannerCompose, @NonNull Space topSpace, @NonNull View secondDivider,
      @NonNull ComposeView footerCompose, @NonNull PhotoCountImageView photoCount,
      @NonNull View thirdDivider, @NonNull CactusTextView infoText,
      @NonNull LinearLayout infoList, @NonNull View infoDivider,
      @NonNull CactusTextView priceLabel, @NonNull PricesView pricesView,
      @NonNull ComposeView galleryCompose, @NonNull ScrollView scrollContainer,
      @NonNull View sectorDivider, @NonNull ConstraintLayout secondSector,
      @NonNull CactusTextView secondSectorTitle, @NonNull CactusTextView secondSectorSubtitle,
      @NonNull Space sectorSpace, @NonNull CactusTextView subtitleText,
      @NonNull CactusBadgeTextView badgeText,
      @NonNull SwipeRefreshLayout pullToRefreshContainer, @NonNull Toolbar toolbar,
      @NonNull ComposeView photoCompose, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.adDetailTitle = adDetailTitle;
    this.detailTextOne = detailTextOne;
    this.detailTextTwo = detailTextTwo;
    this.actionButton = actionButton;
    this.detailTextThree = detailTextThree;
    this.firstDivider = firstDivider;
    this.bannerCompose = bannerCompose;
    this.topSpace = topSpace;
    this.secondDivider = secondDivider;
    this.footerCompose = footerCompose;
    this.photoCount = photoCount;
    this.thirdDivider = thirdDivider;
    this.infoText = infoText;
    this.infoList = infoList;
    this.infoDivider = infoDivider;
    this.priceLabel = priceLabel;
    this.pricesView = pricesView;
    this.galleryCompose = galleryCompose;
    this.scrollContainer = scrollContainer;
    this.sectorDivider = sectorDivider;
    this.secondSector = secondSector;
    this.secondSectorTitle = secondSectorTitle;
    this.secondSectorSubtitle = secondSectorSubtitle;
    this.sectorSpace = sectorSpace;
    this.subtitleText = subtitleText;
    this.badgeText = badgeText;
    this.pullToRefreshContainer = pullToRefreshContainer;
    this.toolbar = toolbar;
    this.photoCompose = photoCompose;
    this.bottomDivider = bottomDivider;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers can use
   * constraint-layout API without a cast.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a ConstraintLayout whose subtree holds every id below.
   * Otherwise bind throws NullPointerException for the first missing id, or ClassCastException if
   * the root has the wrong type.
   */
  @NonNull
  public static AdDetailBinding bind(@NonNull View rootView) {
    // Shared by all lookups so the error path after the block knows which id failed. It is always
    // assigned before each search, never after.
    int id;
    // Labeled block: any break jumps straight to the error path below, skipping the remaining
    // lookups and the return.
    missingId: {
      id = 2131361968;
      // findChildViewById searches rootView's descendants and returns null when nothing matches.
      // The generic result is cast to the local's declared type, so a view of another class under
      // this id fails here with ClassCastException instead of a null.
      CactusTextView adDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (adDetailTitle == null) {
        break missingId;
      }

      id = 2131361981;
      CactusTextView detailTextOne = ViewBindings.findChildViewById(rootView, id);
      if (detailTextOne == null) {
        break missingId;
      }

      id = 2131361986;
      CactusTextView detailTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (detailTextTwo == null) {
        break missingId;
      }

      id = 2131362509;
      CactusButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362559;
      CactusTextView detailTextThree = ViewBindings.findChildViewById(rootView, id);
      if (detailTextThree == null) {
        break missingId;
      }

      id = 2131362589;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362590;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = 2131362594;
      ComposeView bannerCompose = ViewBindings.findChildViewById(rootView, id);
      if (bannerCompose == null) {
        break missingId;
      }

      id = 2131362595;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = 2131362632;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = 2131362655;
      ComposeView footerCompose = ViewBindings.findChildViewById(rootView, id);
      if (footerCompose == null) {
        break missingId;
      }

      id = 2131362924;
      PhotoCountImageView photoCount = ViewBindings.findChildViewById(rootView, id);
      if (photoCount == null) {
        break missingId;
      }

      id = 2131362977;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = 2131363656;
      CactusTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = 2131363703;
      LinearLayout infoList = ViewBindings.findChildViewById(rootView, id);
      if (infoList == null) {
        break missingId;
      }

      id = 2131363704;
      View infoDivider = ViewBindings.findChildViewById(rootView, id);
      if (infoDivider == null) {
        break missingId;
      }

      id = 2131363803;
      CactusTextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = 2131363814;
      PricesView pricesView = ViewBindings.findChildViewById(rootView, id);
      if (pricesView == null) {
        break missingId;
      }

      id = 2131363948;
      ComposeView galleryCompose = ViewBindings.findChildViewById(rootView, id);
      if (galleryCompose == null) {
        break missingId;
      }

      id = 2131364008;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = 2131364130;
      View sectorDivider = ViewBindings.findChildViewById(rootView, id);
      if (sectorDivider == null) {
        break missingId;
      }

      id = 2131364133;
      ConstraintLayout secondSector = ViewBindings.findChildViewById(rootView, id);
      if (secondSector == null) {
        break missingId;
      }

      id = 2131364134;
      CactusTextView secondSectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondSectorTitle == null) {
        break missingId;
      }

      id = 2131364135;
      CactusTextView secondSectorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (secondSectorSubtitle == null) {
        break missingId;
      }

      id = 2131364138;
      Space sectorSpace = ViewBindings.findChildViewById(rootView, id);
      if (sectorSpace == null) {
        break missingId;
      }

      id = 2131364198;
      CactusTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364242;
      CactusBadgeTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = 2131364303;
      SwipeRefreshLayout pullToRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshContainer == null) {
        break missingId;
      }

      id = 2131364536;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131364562;
      ComposeView photoCompose = ViewBindings.findChildViewById(rootView, id);
      if (photoCompose == null) {
        break missingId;
      }

      id = 2131364563;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast happens last, so a
      // non-ConstraintLayout root whose children are all present fails with ClassCastException
      // rather than the missing-view message.
      return new AdDetailBinding((ConstraintLayout) rootView, adDetailTitle, detailTextOne,
          detailTextTwo, actionButton, detailTextThree, firstDivider, bannerCompose, topSpace,
          secondDivider, footerCompose, photoCount, thirdDivider, infoText, infoList,
          infoDivider, priceLabel, pricesView, galleryCompose, scrollContainer, sectorDivider,
          secondSector, secondSectorTitle, secondSectorSubtitle, sectorSpace, subtitleText,
          badgeText, pullToRefreshContainer, toolbar, photoCompose, bottomDivider);
    }
    // Converts the recorded id into its resource name. For example, if the third lookup returned
    // null, id still holds the third lookup's value, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException to match the null lookup that caused it. Callers catching
    // other exception types will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
