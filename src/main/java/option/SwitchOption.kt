package option

/**
 * The option a switch hands to its callback when it is turned to its other side.
 */
enum class SwitchOption {
    Alternate,
}
