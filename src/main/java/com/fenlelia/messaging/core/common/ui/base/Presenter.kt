package com.fenlelia.messaging.core.common.ui.base

import android.os.Bundle

/**
 * Every callback defaults to a no-op, so implementers override only what they need.
 */
interface Presenter {

    /**
     * Same as starting with no saved state.
     */
    fun initialize() {
        initialize(null)
    }

    /**
     * Component starting point.
     */
    fun initialize(savedInstanceState: Bundle?) {

    }

    /**
     * Saves state into [outState].
     */
    fun save(outState: Bundle) {

    }

    /**
     * Terminates the presenter.
     */
    fun terminate() {

    }

    /**
     * Resumes the presenter.
     */
    fun update() {

    }

    /**
     * Pause
     */
    fun pause() {

    }
}
