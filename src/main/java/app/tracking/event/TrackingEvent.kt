package app.tracking.event

/**
 * An event handed to the Tracker2; each EventConsumer takes the kinds it sends to its service
 * (Pulse, Firebase, AppsFlyer, Marketing Cloud).
 */
abstract class TrackingEvent
