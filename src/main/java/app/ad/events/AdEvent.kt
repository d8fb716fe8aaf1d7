package app.ad.events

/**
 * An event of the legacy insertion's event bus (notifications, a new session).
 */
interface AdEvent
