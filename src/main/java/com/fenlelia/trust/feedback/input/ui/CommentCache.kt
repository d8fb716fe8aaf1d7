/*
 * Wraps a ViewState so presenters that receive the same cache share one mutable comment holder.
 */
package com.fenlelia.trust.feedback.input.ui

internal data class CommentCache(
    val viewState: ViewState,
)
