package addetail.blocks

import app.renbeto.widgetstate.FormWidgetState
import app.detail.ExternalServicesItem
import app.detail.ShareItem

// Several small lambdas in one class; id selects which body runs.
class AdIdLambda(@JvmField val id: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // Ids 0 and 1 ignore p1. Any other id needs a FormWidgetState and returns its form item's
        // id.
        return when (this.id) {
            0 -> ShareItem.INSTANCE
            1 -> ExternalServicesItem.INSTANCE
            else -> (p1 as FormWidgetState).formItemConfig.id
        }
    }

}
