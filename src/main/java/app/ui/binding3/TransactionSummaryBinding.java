/*
 * Binds a ConstraintLayout-rooted summary screen: a toolbar, three buttons, a constraint Group, a
 * prices view, a notification view, and two nested bindings for the price section and progress
 * children. bind runs every lookup inside one labeled block, writing each id to a shared local
 * first. The first null result breaks out to a NullPointerException naming that resource. The
 * price section and progress children are found as plain Views and wrapped by
 * IconTextButtonBinding.bind and ProgressBinding.bind, and only those nested bindings are stored.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.snackbar.CactusNotificationView;
import it.subito.common.ui.widget.CactusButton;
import it.subito.transactions.impl.common.ui.pricesview.PricesView;

public final class TransactionSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CactusButton actionButton;

  /**
   * A ConstraintLayout Group refers to other views by id rather than containing them as children.
   */
  @NonNull
  public final Group detailsGroup;

  /**
   * Typed as a nested binding rather than a view. It is built in bind from the child found for the
   * price section.
   */
  @NonNull
  public final IconTextButtonBinding priceSection;

  @NonNull
  public final CactusButton primaryButton;

  @NonNull
  public final PricesView pricesView;

  @NonNull
  public final ProgressBinding progressBar;

  @NonNull
  public final CactusButton secondaryButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CactusNotificationView transactionSummaryNotification;

  /**
   * actionButton, primaryButton and secondaryButton all have the CactusButton type. Swapping them
   * in the call would compile but bind the wrong buttons, so bind's arguments must stay in this
   * order.
   */
  private TransactionSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CactusButton actionButton, @NonNull Group detailsGroup,
      @NonNull IconTextButtonBinding priceSection, @NonNull CactusButton primaryButton,
      @NonNull PricesView pricesView, @NonNull ProgressBinding progressBar,
      @NonNull CactusButton secondaryButton, @NonNull Toolbar toolbar,
      @NonNull CactusNotificationView transactionSummaryNotification) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.detailsGroup = detailsGroup;
    this.priceSection = priceSection;
    this.primaryButton = primaryButton;
    this.pricesView = pricesView;
    this.progressBar = progressBar;
    this.secondaryButton = secondaryButton;
    this.toolbar = toolbar;
    this.transactionSummaryNotification = transactionSummaryNotification;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout.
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

  @NonNull
  public static TransactionSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362097;
      CactusButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362144;
      Group detailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailsGroup == null) {
        break missingId;
      }

      id = 2131362301;
      ConstraintLayout detailsScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsScrollContainer == null) {
        break missingId;
      }

      id = 2131362704;
      View priceSection = ViewBindings.findChildViewById(rootView, id);
      if (priceSection == null) {
        break missingId;
      }
      // Built right after the null check, so the nested binding never receives null. If it throws,
      // the exception leaves bind without the missing-view message.
      IconTextButtonBinding binding_priceSection = IconTextButtonBinding.bind(priceSection);

      id = 2131363810;
      CactusButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131363815;
      PricesView pricesView = ViewBindings.findChildViewById(rootView, id);
      if (pricesView == null) {
        break missingId;
      }

      id = 2131363853;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Same pattern for the progress child: the View local is used only to build the nested
      // binding that gets stored.
      ProgressBinding binding_progressBar = ProgressBinding.bind(progressBar);

      id = 2131364004;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131364104;
      CactusButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131364536;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131364692;
      CactusNotificationView transactionSummaryNotification = ViewBindings.findChildViewById(rootView, id);
      if (transactionSummaryNotification == null) {
        break missingId;
      }

      return new TransactionSummaryBinding((ConstraintLayout) rootView, actionButton,
          detailsGroup, binding_priceSection, primaryButton, pricesView, binding_progressBar,
          secondaryButton, toolbar, transactionSummaryNotification);
    }
    // id holds the value last assigned. For example, when the notification lookup fails, id is the
    // block's final id, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
