/*
 * Binds a ConstraintLayout-rooted tabbed screen with a text field, a nested icon-and-text button,
 * a TabLayout, a toolbar and a ViewPager2. The static bind method looks up five child IDs in order
 * and converts the button container into an IconTextButtonBinding as soon as that view is found.
 * It then stores all five results with the root, or throws for the first missing ID.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import it.subito.common.ui.widget.CactusTextField;

public final class TabbedPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CactusTextField booleanField;

  /**
   * Holds the result of IconTextButtonBinding.bind applied to the container view, not the
   * container view itself.
   */
  @NonNull
  public final IconTextButtonBinding buttonIconTextContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private TabbedPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CactusTextField booleanField,
      @NonNull IconTextButtonBinding buttonIconTextContainer, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.booleanField = booleanField;
    this.buttonIconTextContainer = buttonIconTextContainer;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbedPagerBinding bind(@NonNull View rootView) {
    // Set only on break paths, so after the labeled block it always holds the first ID that was
    // not found.
    int id;
    // A break here skips the return and goes to the throw, so only the earliest missing view in
    // lookup order is reported.
    missingId: {
      // The generic lookup casts to CactusTextField; a view of a different class under this ID
      // throws ClassCastException rather than the missing-view error.
      CactusTextField booleanField = ViewBindings.findChildViewById(rootView, 2131361985);
      if (booleanField == null) {
        id = 2131361985;
        break missingId;
      }

      View buttonIconTextContainer = ViewBindings.findChildViewById(rootView, 2131362724);
      if (buttonIconTextContainer == null) {
        id = 2131362724;
        break missingId;
      }
      // The nested bind runs before the tab, toolbar and pager lookups, so it has already executed
      // if one of those then fails.
      IconTextButtonBinding binding4 = IconTextButtonBinding.bind(buttonIconTextContainer);

      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, 2131364324);
      if (tabLayout == null) {
        id = 2131364324;
        break missingId;
      }

      Toolbar toolbar = ViewBindings.findChildViewById(rootView, 2131364536);
      if (toolbar == null) {
        id = 2131364536;
        break missingId;
      }

      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, 2131364687);
      if (viewPager == null) {
        id = 2131364687;
        break missingId;
      }

      // The root is cast last; a non-ConstraintLayout root fails here with ClassCastException
      // after every lookup has passed.
      return new TabbedPagerBinding((ConstraintLayout) rootView, booleanField, binding4, tabLayout,
          toolbar, viewPager);
    }
    // Turns the numeric ID into its resource name for the message and reports the failure as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
