/*
 * Adapts a two-argument callback into a report click, ignoring both arguments.
 */
package com.fenlelia.trust.feedback.output.shared.ui

import kotlin.jvm.functions.Function2

private class ResetAction(receiver: FeedbackAdapter.FeedbackClickListener) :
    Function2<Int, String, Unit> by { _, _ -> receiver.onReportClicked() }
