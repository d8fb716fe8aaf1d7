/*
 * Holds an ordered list of presenters and sends each lifecycle call to all of them in the order
 * they were added; add skips an instance that is already present.
 */
package com.fenlelia.messaging.core.common.ui.base

import android.os.Bundle

class PresenterLifeCycleBinder(
    val presenters: MutableList<Presenter> = mutableListOf()
) {

    fun add(presenter: Presenter) {
        if (!contains(presenter)) {
            presenters.add(presenter)
        }
    }

    /**
     * Compares identity hash codes rather than equals, so a presenter's own equals has no effect
     * on the duplicate check.
     */
    fun contains(presenter: Presenter): Boolean = presenters.any {
        System.identityHashCode(presenter) == System.identityHashCode(it)
    }

    fun initialize(savedInstanceState: Bundle?) {
        presenters.forEach { it.initialize(savedInstanceState) }
    }

    fun pause() {
        presenters.forEach { it.pause() }
    }

    fun save(outState: Bundle) {
        presenters.forEach { it.save(outState) }
    }

    fun terminate() {
        presenters.forEach { it.terminate() }
    }

    fun update() {
        presenters.forEach { it.update() }
    }

}
