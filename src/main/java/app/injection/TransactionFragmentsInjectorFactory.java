/*
 * Picks which injector to create from the id fixed at construction, covering four fragments and
 * two activities. Ids 0 to 4 map, in order, to AdInCategorySuggestionFragmentImpl,
 * BuyerSaleRefuseFragment, DeletionActivity, NewBrameLinFragment and SellerOnboardingFragment, and
 * any other id, such as 5 or -1, expects a TextualReviewsActivity. Every branch first casts the
 * instance and calls getClass, so a null instance throws NullPointerException and a wrong type
 * throws ClassCastException before any injector exists. Each injector receives both the component
 * and the instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.adin.impl.categoryselection.categorysuggestion.AdInCategorySuggestionFragmentImpl;
import it.subito.settings.deletion.impl.DeletionActivity;
import it.subito.textualreview.impl.TextualReviewsActivity;
import it.subito.transactions.impl.actions.addetailprotectionmodalv2.NewBrameLinFragment;
import it.subito.transactions.impl.actions.buyersalerefuse.BuyerSaleRefuseFragment;
import it.subito.transactions.impl.actions.onboardingsellerv2.SellerOnboardingFragment;

// Creates the injector selected by switchId.
final class TransactionFragmentsInjectorFactory implements AndroidInjector.Factory {
  public final int switchId;

  private final AppComponentImpl component;

  public TransactionFragmentsInjectorFactory(AppComponentImpl component, int switchId) {
    this.switchId = switchId;
    this.component = component;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    switch(switchId) {
      case 0: ((AdInCategorySuggestionFragmentImpl) instance).getClass();
      return new AdInCategorySuggestionFragmentInjector(component, (AdInCategorySuggestionFragmentImpl) instance);
      case 1: ((BuyerSaleRefuseFragment) instance).getClass();
      return new BuyerSaleRefuseFragmentInjector(component, (BuyerSaleRefuseFragment) instance);
      case 2: ((DeletionActivity) instance).getClass();
      return new DeletionActivityInjector(component, (DeletionActivity) instance);
      case 3: ((NewBrameLinFragment) instance).getClass();
      return new NewBrameLinFragmentInjector(component, (NewBrameLinFragment) instance);
      case 4: ((SellerOnboardingFragment) instance).getClass();
      return new SellerOnboardingFragmentInjector(component, (SellerOnboardingFragment) instance);
      default: ((TextualReviewsActivity) instance).getClass();
      return new TextualReviewsInjector(component, (TextualReviewsActivity) instance);
    }
  }
}
