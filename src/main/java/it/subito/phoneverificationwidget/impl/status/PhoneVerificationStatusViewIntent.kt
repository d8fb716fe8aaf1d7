/*
 * Sealed root for the intents the status view can send to its model.
 */
package it.subito.phoneverificationwidget.impl.status

import app.mvi.ViewIntent

sealed class PhoneVerificationStatusViewIntent : ViewIntent
