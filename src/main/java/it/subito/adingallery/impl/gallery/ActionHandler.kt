/*
 * Forwards one call to one of six actions chosen by kind, which is fixed at construction. Each
 * branch casts target and value to the types its kind needs, so a mismatched pair throws
 * ClassCastException. Kinds 2 and 4 and the fallback return Unit themselves; the others return
 * whatever the called method returns.
 */
package it.subito.adingallery.impl.gallery

import android.content.res.TypedArray
import autocomplete.model.AutocompleteTownItem
import app.favorites.ErrorInfo
import it.subito.common.ui.widget.CactusListItemView
import it.subito.syvonex.impl.ui.model.SyvoNexModelImpl
import it.subito.syvonex.impl.ui.model.SyvoNexViewIntent
import it.subito.shops.impl.detail.ShopResultsPresenter
import it.subito.transactions.impl.actions.sellercancelshipment.SellerShipmentCancellationPresenter

/** Routes the invoked value to the callback selected by [kind] on [target]. */
class ActionHandler(@JvmField val target: Any, @JvmField val kind: Int) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        return when (kind) {
            4 -> { (target as (AutocompleteTownItem) -> Unit).invoke(value as AutocompleteTownItem); Unit }
            0 -> GalleryFragment.setAddImageVisible(target as GalleryFragment, value as Boolean)
            3 -> ShopResultsPresenter.handleFavoriteError(target as ShopResultsPresenter, value as ErrorInfo)
            // Only a true value sends the prolonged intent; false just returns Unit.
            2 -> { if (value as Boolean) (target as SyvoNexModelImpl).processViewIntent(SyvoNexViewIntent.UpdateAdViewIntent.PaidAdProlonged); Unit }
            1 -> CactusListItemView.applyAttributes(target as CactusListItemView, value as TypedArray)
            else -> { SellerShipmentCancellationPresenter.getView(target as SellerShipmentCancellationPresenter).showMessage(2132018291); Unit }
        }
    }
}
