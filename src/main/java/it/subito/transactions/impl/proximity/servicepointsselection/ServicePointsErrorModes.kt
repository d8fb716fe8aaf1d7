package it.subito.transactions.impl.proximity.servicepointsselection

// The service points page's error modes, as the page's model sets them: the Kotlin forms of
// ConnectionError.java, ListError.java and LocateError.java, which stay out (Java cannot extend the
// sealed Kotlin UiModeState.PermissionState).

/** The points or the user's place could not be loaded for want of a connection. */
data object ConnectionError : UiModeState.PermissionState()

/** The gateway refused the points' search. */
data object ListError : UiModeState.PermissionState()

/** The user's place could not be found. */
data object LocateError : UiModeState.PermissionState()
