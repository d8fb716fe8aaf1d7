/*
 * Event that carries a single session string as an AdEvent.
 */
package app.ad.events

data class NewSession(val session: String) : AdEvent
