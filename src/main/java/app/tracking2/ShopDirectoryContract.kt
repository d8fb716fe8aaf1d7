package app.tracking2

import it.subito.shops.impl.models.ShopRequestParams

/** The shop directory's presenter as its screen calls it. */
interface ShopDirectoryContract {
    fun requestShops(params: ShopRequestParams)
    fun refresh()
    fun onRetryClicked()
    fun search(params: ShopRequestParams)
    fun observeShops()
    fun dispose()
}
