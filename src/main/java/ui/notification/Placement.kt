package ui.notification

/**
 * Defines the container for the notification.
 */
public enum class Placement {

    /**
     * The notification is displayed in a floating layer.
     */
    Floating,

    /**
     * The notification is embedded in its container.
     */
    InPlace

}
