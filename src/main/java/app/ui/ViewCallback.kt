/*
 * Function object whose kind selects one of three actions on a captured target: prepare and return
 * an ad banner's view, show an error toast for a throwable, or report a Braintree error to a
 * cart's presenter.
 */
package app.ui

import ads.source.AdView
import android.content.Context
import it.subito.messaging.impl.SubitoConversationRouting
import it.subito.promote.impl.cart.CartActivity
import it.subito.promote.impl.cart.CartPresenter
import views.ViewStateUtils

class ViewCallback(val target: Any, val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // Each branch casts target and p1 to the types it needs, so a mismatched kind throws
        // ClassCastException.
        return when(kind){

            0 -> {
                val target = target as AdView
                val context = p1 as Context
                target.getView().apply { ViewStateUtils.prepareView(this) }

            }

            1 -> {
                val target = target as SubitoConversationRouting
                val t = p1 as Throwable
                target.showErrorToast(t)

            }

            else -> {
                val t = p1 as Throwable
                val target = target as CartActivity
                val presenter = target.presenter as CartPresenter
                presenter.onBraintreeError()
                // Unit is given explicitly so this branch yields a value of type Any? like the
                // other branches.
                Unit
            }
        }
    }
}
