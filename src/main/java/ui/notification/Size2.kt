package ui.notification

/**
 * Defines the size of the notification.
 */
public enum class Size2 {

    /**
     * Small size for the notification.
     */
    Small,

    /**
     * Medium size for the notification.
     */
    Medium,

    /**
     * Large size for the notification.
     */
    Large

}
