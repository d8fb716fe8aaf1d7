/*
 * Lists the one-shot outcomes a carousel click can produce: no action, launching an Intent, or
 * opening a web address.
 */
package it.subito.home.impl.widgets.carousel

import android.content.Intent
import app.mvi.MviEffect

sealed class CarouselSideEffect : MviEffect {
    object NoAction: CarouselSideEffect()
    data class OpenIntent(val intent: Intent): CarouselSideEffect()
    data class OpenWebPage(val uri: String): CarouselSideEffect()
}
