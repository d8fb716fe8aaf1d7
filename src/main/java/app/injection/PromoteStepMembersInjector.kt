package app.injection

import dagger.android.AndroidInjector
import it.subito.adin.legacy.impl.fragments.solranor.StepFragmentPromote
import it.subito.promote.impl.PromoteRouterImpl

/**
 * Injects the legacy insertion wizard's promote step, as LoginInjectorFactory builds it: a step's members,
 * then its promote router and the wizard's events.
 */
internal class PromoteStepMembersInjector(private val component: AppComponent) : AndroidInjector<Any> {

    override fun inject(arg: Any) {
        StepFragmentMembersInjector(component).inject(arg)
        val fragment = arg as StepFragmentPromote
        fragment.promoteRouter = PromoteRouterImpl(AppComponent.getAppContext(component))
        fragment.promoteEventProvider = AppComponent.solraNorEvents(component)
    }
}
