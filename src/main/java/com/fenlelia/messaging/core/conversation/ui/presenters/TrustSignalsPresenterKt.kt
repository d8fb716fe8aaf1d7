/*
 * Holds the factor TrustSignalsPresenter multiplies rating averages by before rounding.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

const val RATING_AVERAGE_SCALE = 5
