/*
 * Serves two injection paths from a single target. bind gives a ToSSignUpViewImpl a custom-tabs
 * controller tied to the target's context and lifecycle. inject gives a CardBlockOfferDialog a
 * tracking presenter and a router.
 */
package app.injection

import adv.toggles.HebeSurveyToggle
import android.view.View
import app.ui.presenters.CampaignTrackingPresenter
import dagger.android.AndroidInjector
import it.subito.adv.impl.cardblock.CardBlockOfferDialog
import it.subito.tos.impl.widget.ToSSignUpViewImpl
import binding.ViewBinder

internal class ToSViewMembersInjector(
    private val component: AppComponentImpl,
    private val target: Any
) : AndroidInjector<Any?>, ViewBinder {
    /**
     * The constructor target must be a ToSSignUpViewImpl here, otherwise the second cast throws
     * ClassCastException.
     */
    override fun bind(boundView: View) {
        val view = boundView as ToSSignUpViewImpl
        val factory = AppComponent.getCustomTabsControllerFactory(component)
        val target = target as ToSSignUpViewImpl
        val tabsController = factory.createForViewLifecycle(target.getContext(), target)
        view.tabsController = tabsController
    }

    /**
     * Inside this method the parameter target shadows the field. The parameter becomes instance,
     * and this.target is the dialog handed to the presenter. Both must be CardBlockOfferDialog,
     * otherwise a cast throws ClassCastException.
     */
    override fun inject(target: Any?) {
        val instance = target as CardBlockOfferDialog
        val provider = component.createMedalliaSurvey()
        val hebeToggleProvider = HebeSurveyToggle(component.remoteConfigSource)
        instance.presenter = CampaignTrackingPresenter(
            this.target as CardBlockOfferDialog,
            provider, hebeToggleProvider, AppComponent.getPushTokenProvider(component)
                .get()
        )
        instance.router = component.createTrackingSource()
    }
}
