package target

/**
 * A search value that knows the address of the search it belongs to.
 */
interface TargetUriHolder {
    val targetUri: String
}
