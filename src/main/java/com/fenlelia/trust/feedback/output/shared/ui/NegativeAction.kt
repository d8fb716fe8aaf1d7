/*
 * Adapts a two-argument callback into a profile click, ignoring both arguments.
 */
package com.fenlelia.trust.feedback.output.shared.ui

import kotlin.jvm.functions.Function2

private class NegativeAction(receiver: FeedbackAdapter.FeedbackClickListener) :
    Function2<Int, String, Unit> by { _, _ -> receiver.onProfileClicked() }
