package it.subito.signup.impl

import app.tracking.event.TrackingEvent

/** The session of the user whose account was verified (UserAccountVerifyLoader). */
data class SessionEvent(val userId: String) : TrackingEvent()
