package ui.navigation

/**
 * Where a runtime permission stands for a context: granted, refused once so that the system asks to
 * explain why (rationale), or refused.
 */
enum class PermissionState {
    Granted,
    ShouldShowRationale,
    Denied,
}
