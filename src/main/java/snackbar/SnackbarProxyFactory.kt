package snackbar

import it.subito.common.ui.snackbar.SnackbarFactory

/** Makes the notification-style snackbars that the injected screens show. */
object SnackbarProxyFactory {

    /** [display] is the component's message display, asked for only to be checked; each call gives a new factory. */
    @JvmStatic
    fun create(display: Any): SnackbarFactory = SnackbarFactory()
}
