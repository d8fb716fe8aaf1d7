/*
 * Adapts a one-string callback into a report-reply click on the listener.
 */
package com.fenlelia.trust.feedback.output.shared.ui

import kotlin.jvm.functions.Function1

private class CloseAction(receiver: FeedbackAdapter.FeedbackClickListener) :
    Function1<String, Unit> by { _ -> receiver.onReportReplyClicked() }
