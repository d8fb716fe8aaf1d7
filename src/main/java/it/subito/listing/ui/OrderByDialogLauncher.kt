package it.subito.listing.ui

/**
 * The header's sort button: opens the sort choice for the current search's category and order. The
 * choice comes back to the fragment under "onOrderBySelection".
 */
fun interface OrderByDialogLauncher {

    fun showOrderByDialog()
}
