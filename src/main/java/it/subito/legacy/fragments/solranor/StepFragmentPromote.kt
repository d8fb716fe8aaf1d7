/*
 * Handles a step that has no own fields or tracking: every StepFragment hook is left empty. Its
 * job is to show or hide promote content in a child container. Dependencies are injected in
 * onAttach, which runs before onCreate. onCreate then subscribes to promote events and forwards
 * each one to the router. The subscription is released in onDestroy, and activity results are
 * passed to the first child fragment.
 */
package it.subito.legacy.fragments.solranor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import blocks.BlockModel
import blocks.DefaultBlockModel
import events.PromoteEventProvider
import injection.FragmentInjector
import io.reactivex.disposables.CompositeDisposable
import it.subito.legacy.models.solranor.StepFieldValue
import javax.inject.Inject
import promote.PromoteRouter
import rx.autoDispose

class StepFragmentPromote : StepFragment(R.layout.step_fragment_promote) {

    @Inject
    lateinit var promoteRouter: PromoteRouter

    @Inject
    lateinit var promoteEventProvider: PromoteEventProvider

    /**
     * Holds the event subscription for the whole create-to-destroy lifetime of the fragment.
     */
    private val disposables = CompositeDisposable()

    override fun trackStep() {
    }

    /**
     * Each call returns a new default model.
     */
    override fun getBubbleState(): BlockModel = DefaultBlockModel()

    override fun <Model : BlockModel> onModelChanged(model: Model) {
    }

    override fun <Model : BlockModel> onModelRestored(model: Model) {
    }

    override fun collectValues(values: StepFieldValue) {
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the first child fragment receives the result, and nothing happens when there are no
        // children.
        childFragmentManager.fragments.firstOrNull()?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        // Injection comes first, so the lateinit fields are set before onCreate uses
        // promoteEventProvider.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        promoteEventProvider.observeEvents()
            .subscribe { event ->
                val type = event.type
                // The visible flag picks show or hide. Both target promote_container with the
                // event's type.
                if (event.visible) {
                    promoteRouter.showPromote(childFragmentManager, R.id.promote_container, type)
                } else {
                    promoteRouter.hidePromote(childFragmentManager, R.id.promote_container, type)
                }
            }
            .autoDispose(disposables)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }
}
