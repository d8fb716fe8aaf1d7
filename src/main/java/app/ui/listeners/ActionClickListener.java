/*
 * Shared click listener in which the actionId set at construction picks one of six actions for
 * onClick, and target is cast to the type that action needs. Ids 0 to 4 send a cancel result from
 * a dialog fragment, pass the view to H7_2.A1, call showPromoOrProceed, dispatch a Facebook login
 * intent, and invoke a Function0. Any other id navigates up from a ShopDirectoryActivity.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ui3.ViewUtilsKt;
import app.ui.navigation2.AppNavigation;

import io.didomi.sdk.H7_2;

import it.subito.adin.legacy.impl.activities.SolraNorNg;
import it.subito.shops.impl.directory.ShopDirectoryActivity;
import it.subito.sociallogin.impl.widget.SocialLoginViewImpl;
import it.subito.sociallogin.impl.widget.SocialLoginViewIntent;
import it.subito.vertical.api.view.widget.VerticalCactusDialogFragment;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {

  // Selects which action the click runs on the target.
  public final int actionId;

  /**
   * Must be the type that the actionId's case casts to, or onClick throws a ClassCastException;
   * for example, id 4 needs a Function0.
   */
  public final Object target;

  public ActionClickListener(Object obj, int actionId) {
    this.actionId = actionId;
    this.target = obj;
  }

  @Override
  public final void onClick(View view) {
    Object target = this.target;
    switch (this.actionId) {
      case 0:
          VerticalCactusDialogFragment.sendCancelResult((VerticalCactusDialogFragment) target);
          return;
      case 1:
          H7_2.A1((H7_2) target, view);
          return;
      case 2:
          SolraNorNg.showPromoOrProceed((SolraNorNg) target);
          return;
      case 3:
          int defaultStyle = SocialLoginViewImpl.DEFAULT_STYLE;
          SocialLoginViewImpl impl = (SocialLoginViewImpl) target;
          // The activity is looked up at click time and carried inside the Facebook login intent.
          AppCompatActivity activity = ViewUtilsKt.getAppCompatActivity(impl);
          impl.dispatch(new SocialLoginViewIntent.FacebookLoginClick(activity));
          return;
      case 4:
          ((Function0) target).invoke();
          return;
      default:
          int requestFilters = ShopDirectoryActivity.REQUEST_FILTERS;
          AppNavigation.navigateUp((ShopDirectoryActivity) target);
          return;
    }
  }
}
