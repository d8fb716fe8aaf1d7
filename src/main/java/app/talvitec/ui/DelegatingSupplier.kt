/*
 * Dispatches on selector to call a function, create a lazy value, build web-view pages for a
 * bottom sheet, or make a HomeAdapter for a home fragment.
 */
package app.talvitec.ui

import homeadapter.HomeAdapter
import it.subito.addetail.impl.ui.webview.AdDetailWebViewBottomSheet
import it.subito.home.impl.HomeFragmentImpl
import lazyvalues.LazyValueHolder

/**
 * Produces a value from [target]; [selector] tells which kind of target it is.
 */
class DelegatingSupplier(val target: Any, val selector: Int) : () -> Any? {

    override fun invoke(): Any? = when (selector) {
        0 -> {
            (target as Function0<*>).invoke()
            // The function's result is discarded and Unit is returned.
            Unit
        }
        1 -> LazyValueHolder.createValue(target as LazyValueHolder)
        2 -> (target as AdDetailWebViewBottomSheet).webViewPagesFactory.create(2131363108, 2131362707, true, false)
        else -> HomeAdapter((target as HomeFragmentImpl).adapterDelegatesManager)
    }
}
