package shops.directory.types

import it.subito.networking.model.shops.ShopTypeDb
import it.subito.shops.api.models.ShopType

/** The shop types that the directory filters by: ShopTypeDb's table, in the shops API's model. */
object ShopTypes {

    fun all(): List<ShopType> = ShopTypeDb.shopTypes.map { ShopType(it.id, it.categoryIds, it.masterCategoryId) }
}
