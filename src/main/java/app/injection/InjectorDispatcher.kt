/*
 * Builds collaborators for three kinds of Android targets from services held by appComponent and
 * assigns them to the object passed in. inject picks by kind between a thank-you page presenter,
 * filled from the intent extras of the constructor's activity, and a shipment presenter for a
 * fragment hosted in a TrxActivity. bind fills the factory, toggle, tracker and context fields of
 * a native card view. In every path the intent, host activity or view context is read from the
 * constructor's target, so that object must have the type the path casts to.
 */
package app.injection

import telvelix.ThankYouPagePresenter
import ads.SingletonProvider2
import ads2.Category2
import adv.nativecard.NativeCardBlockFactory
import adv.toggles.DsaAdvDetailToggle
import adv.toggles.HebeSurveyToggle
import adv.tracking.ViewabilityTracker
import android.view.View
import binding.ViewBinder
import dagger.android.AndroidInjector
import it.subito.adin.impl.thankyoupage.TelveLixPageActivity
import it.subito.adv.impl.widget.DetailCardBlockNativeView
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.sellermanagetransaction.SellerShipmentManagementLightFragment
import it.subito.transactions.impl.actions.sellermanagetransaction.SellerShipmentManagementLightPresenter
import listeners.PaymentFlow
import listeners.PaymentResult
import transactions.toggles.ShippingLimitDaysToSumToggle

/**
 * kind is fixed at construction and only chooses the branch in inject; bind ignores it and always
 * treats both views as card views.
 */
internal class InjectorDispatcher(
    private val appComponent: AppComponent,
    private val target: Any,
    val kind: Int
) : AndroidInjector<Any>, ViewBinder {

    override fun inject(target: Any) {
        // Kind 0 injects the ad insertion thank-you page, any other kind the seller shipment fragment.
        when (kind) {
            0 -> {
                // Both casts throw ClassCastException when kind 0 is used with a target that is
                // not a TelveLixPageActivity.
                val activity = target as TelveLixPageActivity
                val originalActivity = this.target as TelveLixPageActivity
                // Each required extra throws IllegalStateException when absent, and valueOf throws
                // IllegalArgumentException for a string that names no enum constant. An unknown
                // category id raises the same message as a missing one, so the message alone does
                // not tell the two cases apart.
                activity.presenter = ThankYouPagePresenter(
                    originalActivity,
                    PaymentFlow.valueOf(
                        originalActivity.intent.getStringExtra("key_flow") ?: throw IllegalStateException("no flow provided")
                    ),
                    PaymentResult.valueOf(
                        originalActivity.intent.getStringExtra("key_payment") ?: throw IllegalStateException("no payment status provided")
                    ),
                    Category2.fromId(originalActivity.intent.getStringExtra("key_category") ?: throw IllegalStateException(
                        "no category id provided"
                    )) ?: throw IllegalStateException(
                        "no category id provided"
                    ),
                    AppComponent.getPushTokenProvider(appComponent).get(),
                    AppComponent.getThreadApi(appComponent),
                    AppComponent.getSurveyLoader(appComponent).get()
                )
            }
            else -> {
                val fragment = target as SellerShipmentManagementLightFragment
                val threadApi = AppComponent.getThreadApi(appComponent)
                val transactionUseCase = AppComponentImpl.transactionUseCase(AppComponent.getSelf(appComponent))
                val shippingLimitToggle =
                    ShippingLimitDaysToSumToggle(AppComponent.getRemoteToggleProvider(appComponent).get())
                val tracker = AppComponent.getPushTokenProvider(appComponent).get()
                val originalFragment = this.target as SellerShipmentManagementLightFragment
                // requireActivity throws IllegalStateException if the constructor's fragment is
                // not attached, and the cast fails unless its host is a TrxActivity. The following
                // check throws NullPointerException for a null integrationScope before the
                // presenter is built.
                val integrationScope = (originalFragment.requireActivity() as TrxActivity).integrationScope
                dagger.internal.Preconditions.checkNotNullFromProvides(integrationScope)
                fragment.presenter = SellerShipmentManagementLightPresenter(
                    threadApi,
                    transactionUseCase,
                    shippingLimitToggle,
                    tracker,
                    originalFragment,
                    integrationScope
                )
            }
        }
    }

    override fun bind(view: View) {
        val cardBlockNativeView = view as DetailCardBlockNativeView
        val originalView = this.target as DetailCardBlockNativeView
        val context = originalView.context
        dagger.internal.Preconditions.checkNotNullFromProvides(context)
        // The survey is wrapped in a Lazy, so createMedalliaSurvey runs only when the factory
        // calls get, not while the view is being bound.
        cardBlockNativeView.cardBlockFactory = NativeCardBlockFactory(
            context,
            AppComponent.getSelf(appComponent).createTrackingSource(),
            AppComponent.getSelf(appComponent).campaignsProvider,
            dagger.Lazy { AppComponent.getSelf(appComponent).createMedalliaSurvey() },
            HebeSurveyToggle(AppComponent.booleanRemoteToggleProvider(appComponent).get()),
            AppComponent.getPushTokenProvider(appComponent).get(),
            SingletonProvider2.getInstance(),
            DsaAdvDetailToggle(AppComponent.getRemoteToggleProvider(appComponent).get())
        )
        cardBlockNativeView.hebeEnabled = AppComponent.getSelf(appComponent).hebeToggle()
        cardBlockNativeView.viewTrackerAdv = ViewabilityTracker(originalView)
        cardBlockNativeView.contextProvider = AppComponent.getThreadApi(appComponent)
    }
}
