/*
 * Wraps a password-strength score and the sign-up step where it was shown into a View tracker
 * event, whose form UI element carries the score as its label. The event is built once, when the
 * object is constructed, and getEvent returns it.
 */
package it.subito.signup.impl

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement
import app.tracking.event.TrackerEventBase

data class SignUpPasswordStrengthView(
    private val score: Float,
    private val viewType: SignUpStep,
): TrackerEventBase() {

    override fun getEvent(): BaseRoutableEvent = event

    /**
     * Built eagerly from the constructor values, so the label shows the raw Float: a score of 0.5
     * gives "Livello pw: 0.5".
     */
    private val event: TrackerEvent = TrackerEvent(EventType.View).apply {
        `object` = UIElement(
            PROVIDER_ID,
            UIElement.UIType.Form,
            when(viewType){
                // Exhaustive over both SignUpStep values, so each step gets its own element id
                // string.
                SignUpStep.SignUpPage -> SIGN_UP_PAGE
                SignUpStep.SignUpConfirmation -> SIGN_UP_CONFIRMATION
            },
            LEVEL_PW
        ).apply {
            label = "Livello pw: $score"
        }
        name = "view strength meter pw"
    }

    private companion object {
        private const val LEVEL_PW = "level-pw"
        private const val PROVIDER_ID = "subito"
        private const val SIGN_UP_PAGE = "signup-page"
        private const val SIGN_UP_CONFIRMATION = "signup-confirmation"
    }
}
