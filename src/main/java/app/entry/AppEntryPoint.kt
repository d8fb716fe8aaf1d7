package app.entry

/**
 * Possible entry points of the application.
 */
public enum class AppEntryPoint {
    /**
     * User starts application.
     */
    AppLaunch,

    /**
     * User starts login flow.
     */
    Login,

    /**
     * User starts registration flow.
     */
    Registration,
}
