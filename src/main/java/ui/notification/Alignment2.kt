package ui.notification

/**
 * Defines the alignment of the notification.
 */
public enum class Alignment2 {

    /**
     * Aligns the notification to the start of the container.
     */
    Start,

    /**
     * Centers the notification.
     */
    Centered,

    /**
     * Aligns the notification to the end of the container.
     */
    End

}
