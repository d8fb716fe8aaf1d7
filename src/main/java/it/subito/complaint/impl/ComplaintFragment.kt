/*
 * Base fragment for complaint screens that inflates the subclass's layout and reaches the
 * presenter through the hosting activity. The host is captured in onAttach only if the context
 * implements ComplaintHost, and it is cleared in onDetach. So getPresenter works only between
 * those two callbacks and throws otherwise.
 */
package it.subito.complaint.impl

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

abstract class ComplaintFragment<Presenter> : Fragment() {

    @LayoutRes
    protected abstract fun getLayoutResId(): Int
    private var host: ComplaintHost? = null

    protected fun getPresenter(): ComplaintPresenter {
        return host
            ?.providePresenter()
            ?: throw NullPointerException(
                "This instance of ${ComplaintFragment::class.java.name} isn't attached to " +
                        "a ${ComplaintHost::class.java.name}."
            )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = context as? ComplaintHost
    }

    final override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(getLayoutResId(), container, false)

    final override fun onDetach() {
        super.onDetach()
        host = null
    }
}
