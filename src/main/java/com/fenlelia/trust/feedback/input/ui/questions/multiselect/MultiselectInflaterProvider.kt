/*
 * Builds a LayoutInflater from the adapter's context at call time, so the adapter must already
 * have set that context.
 */
package com.fenlelia.trust.feedback.input.ui.questions.multiselect

import android.view.LayoutInflater

internal class MultiselectInflaterProvider(private val adapter: MultiselectAdapter) :
    () -> LayoutInflater {

    override fun invoke(): LayoutInflater = LayoutInflater.from(adapter.context)
}
