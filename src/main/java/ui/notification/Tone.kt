package ui.notification

/**
 * Defines the tone of the notification.
 */
public enum class Tone {

    /**
     * Ordinals follow this declaration order, so inserting or reordering entries shifts them.
     */
    Informative,

    Negative,

    Neutral,

    Notice,

    Positive

}
