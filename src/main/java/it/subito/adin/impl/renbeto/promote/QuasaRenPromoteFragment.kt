package it.subito.adin.impl.renbeto.promote

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import injection.FragmentInjector
import it.subito.R
import it.subito.promote.impl.PromoteRouterImpl
import renbeto.FlowStateObserver
import renbeto.PromoteModel
import javax.inject.Inject

/**
 * The insertion flow's promote step: a container into which the model's state opens the promote library's paid
 * options (for a new ad or an edited one), through the flow's state observer.
 */
class QuasaRenPromoteFragment : Fragment() {

    @Inject
    internal lateinit var promoteRouter: PromoteRouterImpl

    @Inject
    lateinit var model: PromoteModel

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.res_0x7f0a081d }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored step keeps the paid options it already shows.
        if (savedInstanceState == null) {
            model.viewStateSource.observe(viewLifecycleOwner, FlowStateObserver(this, 0))
        }
    }
}
