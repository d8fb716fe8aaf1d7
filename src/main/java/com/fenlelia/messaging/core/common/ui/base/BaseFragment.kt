/*
 * Fragment base that ties added presenters to the fragment lifecycle by relaying each callback,
 * after super, to a private PresenterLifeCycleBinder that calls every presenter in turn.
 */
package com.fenlelia.messaging.core.common.ui.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    private val presenterLifeCycleBinder: PresenterLifeCycleBinder = PresenterLifeCycleBinder()

    fun addPresenter(presenter: Presenter) {
        presenterLifeCycleBinder.add(presenter)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenterLifeCycleBinder.terminate()
    }

    override fun onPause() {
        super.onPause()
        presenterLifeCycleBinder.pause()
    }

    override fun onResume() {
        super.onResume()
        presenterLifeCycleBinder.update()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenterLifeCycleBinder.save(outState)
    }

    /**
     * Initialization is tied to view creation, so presenters should be added in onCreate or
     * onCreateView. It repeats if the view is rebuilt, but termination happens only once, in
     * onDestroy.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenterLifeCycleBinder.initialize(savedInstanceState)
    }
}
