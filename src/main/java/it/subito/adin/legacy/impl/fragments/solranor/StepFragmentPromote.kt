/*
 * A wizard step with no form data of its own: its model hooks do nothing and currentModel returns
 * an EmptyModel. After injection in onAttach, it listens to SolraNorEvents from onCreate and, for
 * each event, asks the promote router to put a promote screen into R.id.promote_container through
 * its child fragment manager. Edit-flow events get the edit variant. Activity results reaching
 * this fragment are passed on to its first child so the embedded promote screen receives them.
 */
package it.subito.adin.legacy.impl.fragments.solranor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ad.events.SolraNorEvents
import injection.FragmentInjector
import io.reactivex.disposables.CompositeDisposable
import it.subito.adin.legacy.impl.R
import it.subito.adin.legacy.impl.models.solranor.StepFieldValue
import it.subito.promote.impl.PromoteRouterImpl
import javax.inject.Inject
import app.solranor.model.EmptyModel
import app.solranor.model.JsonModelContract
import rx.disposable.addTo

internal class StepFragmentPromote : StepFragment(R.layout.ad_insert_promotion_fragment) {

    @Inject
    lateinit var promoteRouter: PromoteRouterImpl

    @Inject
    lateinit var promoteEventProvider: SolraNorEvents

    private val disposables = CompositeDisposable()

    /**
     * Restore, create, collect and request hooks are all no-ops, so this step adds nothing to the
     * collected StepFieldValue.
     */
    override fun <Model : JsonModelContract> onRestoreModel(model: Model) {}

    override fun <Model : JsonModelContract> onCreateModel(model: Model?) {}

    override fun currentModel(): JsonModelContract = EmptyModel()

    override fun collectValues(values: StepFieldValue) {}

    override fun requestStepData() {}

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the first child receives the result; any later child fragments do not see it.
        super.onActivityResult(requestCode, resultCode, data)

        // Forward the result to the first child fragment, if any
        childFragmentManager
            .fragments
            .firstOrNull()
            ?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        // Injection must happen before onCreate reads promoteEventProvider and promoteRouter, or
        // the lateinit access throws UninitializedPropertyAccessException.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This subscription lives from onCreate until onDestroy; each completed ad shows its
        // promote page in this step.
        promoteEventProvider
            .events
            .subscribe { event ->
                if (event.isEditFlow) {
                    // Both branches pass the same container and properties; only the router method
                    // differs.
                    promoteRouter.promoteEditAd(childFragmentManager, R.id.promote_container, event.adPromoteProperties)
                } else {
                    promoteRouter.promoteSolraNor(childFragmentManager, R.id.promote_container, event.adPromoteProperties)
                }
            }
            .addTo(disposables)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose, the CompositeDisposable disposes anything added later, so this instance
        // cannot resubscribe.
        disposables.dispose()
    }
}
