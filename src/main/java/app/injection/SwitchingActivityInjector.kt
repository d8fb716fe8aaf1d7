/*
 * Injects one of two activity types, chosen by switchId. With 0, a RenbeToActivity gets a
 * presenter, an activity-scoped flow-state view model and an experiment toggle. With any other
 * value, a CartActivity gets a CartPresenter built from its intent extras and a billing info
 * router. The injector keeps no fields beyond its constructor arguments, so every inject call
 * builds its objects anew. Both the instance and the constructor's activity are cast to the same
 * branch type, so both must match switchId.
 */
package app.injection

import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.android.AndroidInjector
import it.subito.adin.impl.renbeto.RenbeToActivity
import it.subito.adin.impl.renbeto.flowstate.AdInViewFlowState
import it.subito.adin.impl.renbeto.flowstate.AdInViewFlowStateFactory
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.impl.cart.CartActivity
import it.subito.promote.impl.cart.CartPresenter
import it.subito.promote.impl.cart.GetTotalCartUseCaseImpl
import app.adin.RenbeToPresenter
import renbeto.shipping.ShippingParamsMapper
import app.billing.BillingInfoRepository
import app.features.di.Paid3dsMinAmountToggle
import app.features.di.PromoteVoucherEnabledToggle
import app.lifecycle.factory.FlowStateViewModelFactory
import app.provider2.FashionBrandAbExperiment
import app.tracking.event.Tracker2
import app.preconditions.Preconditions2
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.IntToggleSource
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import renravel.AdInExperimentToggle

/**
 * switchId is fixed for the injector's lifetime, so one instance always injects the same activity
 * type.
 */
internal class SwitchingActivityInjector(private val component: AppComponent, private val activity: AppCompatActivity, val switchId: Int) : AndroidInjector<Any> {

    override fun inject(instance: Any) {
        // switchId 0 injects an RenbeToActivity, any other value a CartActivity
        when (switchId) {
            0 -> {
                (instance as RenbeToActivity).apply {
                    // The component's tracker is cast to Tracker2; a different implementation
                    // would throw here.
                    val tracker = AppComponent.trackerProvider(component).get() as Tracker2
                    // Presenter, entry point and view model owner all come from the constructor's
                    // activity, not from the instance being injected.
                    val flowActivity = this@SwitchingActivityInjector.activity as RenbeToActivity
                    val adInEntryPoint = flowActivity.entryPoint
                    Preconditions2.checkNotNull(adInEntryPoint)
                    // Built only after the entry point passed the check above.
                    presenter = RenbeToPresenter(flowActivity, tracker, adInEntryPoint)

                    // The factory is created on every call, but it is only consulted when the view
                    // model store has no AdInViewFlowState yet.
                    val flowStateFactory = AdInViewFlowStateFactory(AppComponent.getAdInMultiImageInteractor(component), ShippingParamsMapper(), AppComponent.createDefaultPreferences(component))
                    // With the activity as owner, AndroidX's ViewModelProvider returns any
                    // AdInViewFlowState already in that activity's store. After a configuration
                    // change the existing state is kept instead of being rebuilt.
                    val flowState = ViewModelProvider(flowActivity, FlowStateViewModelFactory(flowStateFactory, flowActivity)).get(AdInViewFlowState::class.java)
                    Preconditions2.checkNotNull(flowState)
                    model = flowState

                    // Both remote toggle providers are cast to concrete types, so a provider of
                    // another type makes this line throw.
                    dependency = AdInExperimentToggle(NoOpToggleProvider, AppComponent.booleanRemoteToggleProvider(component).get() as BooleanRemoteToggleProvider, FashionBrandAbExperiment(NoOpToggleProvider, AppComponent.getRemoteToggleProvider(component).get() as RemoteToggleProvider))
                }
            }
            else -> {
                (instance as CartActivity).apply {
                    // Extras are read from the constructor's activity intent, which is assumed to
                    // be the CartActivity being injected.
                    val cartActivity = this@SwitchingActivityInjector.activity as CartActivity
                    // Ad id, paid options and entry point are required, and each missing one
                    // throws IllegalStateException with its own message. The entry point uses a
                    // safe cast, so a parcelable of another type also throws. Fees default to an
                    // empty list, and the ad version may be null.
                    presenter = CartPresenter(AppComponent.getPromoteRepository(component), AppComponent.billingInfoRepositoryProvider(component).get() as BillingInfoRepository, AppComponent.getThreadApi(component), cartActivity, cartActivity.intent.getStringExtra("key_ad_id") ?: throw IllegalStateException("no ad id provided"), cartActivity.intent.getParcelableArrayListExtra("key_paid_options") ?: throw IllegalStateException("no paid options provided"), Preconditions2.checkNotNull(cartActivity.intent.getParcelableArrayListExtra("key_fees") ?: emptyList()), cartActivity.intent.getParcelableExtra<Parcelable>("key_promote_entry_point") as? PromoteEntryPoint ?: throw IllegalStateException("no entry point provided"), cartActivity.intent.getStringExtra("key_ad_version"), AppComponent.getCredentialsStore(component), AppComponent.trackerProvider(component).get() as Tracker2, Paid3dsMinAmountToggle(AppComponent.getRemoteToggleProvider(component).get() as IntToggleSource), AppComponent.getVoucherService(component), PromoteVoucherEnabledToggle(AppComponent.getRemoteToggleProvider(component).get() as BooleanRemoteToggleProvider), AppComponent.getTcHelper(component), GetTotalCartUseCaseImpl(), AppComponent.createHoustomizelyTracker(component), AppComponentImpl.createTechEventsEnabledToggle(AppComponent.getSelf(component)), AppComponent.getCmpSettings(component))

                    // Set after the presenter, as a separate property of the cart activity.
                    billingInfoRouter = AppComponent.createBillingInfoRouter(component)
                }
            }
        }
    }

}
