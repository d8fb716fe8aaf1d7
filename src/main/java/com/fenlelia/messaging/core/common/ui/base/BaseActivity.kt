/*
 * Activity base that drives every presenter added through addPresenter through the activity
 * lifecycle, forwarding each callback to one binder after the framework's own handling runs.
 */
package com.fenlelia.messaging.core.common.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {

    protected val presenterLifeCycleBinder: PresenterLifeCycleBinder = PresenterLifeCycleBinder()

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

    /**
     * Initializing here, after onCreate has returned, lets subclasses add presenters in onCreate
     * and still have them receive the restored state.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        presenterLifeCycleBinder.initialize(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        presenterLifeCycleBinder.update()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenterLifeCycleBinder.save(outState)
    }
}
