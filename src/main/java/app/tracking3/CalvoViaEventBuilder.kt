/*
 * Builds the "ad_insertion" AppsFlyerEvent from the form's category, macro category, location,
 * seller type and price, plus the paid-options amount. Text attributes are slugified, and any that
 * are null or blank are dropped, so paid_options is the only attribute always present.
 */
package app.tracking3

import app.category2.CategoryNames
import app.category2.CategoryRegistry
import it.subito.adin.legacy.impl.models.solranor.ItemValue
import app.solranor.model.Category2
import app.text.slugify
import app.tracking.event.AppsFlyerEvent
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

fun buildCalvoViaEvent(
    category: Category2?,
    region: ItemValue?,
    province: ItemValue?,
    town: ItemValue?,
    user: ItemValue?,
    price: ItemValue?,
    talviTecAmount: BigDecimal
): AppsFlyerEvent {
    val macro = category?.let { CategoryRegistry.findMacroForCategory(it.categoryId.toString()) }
    // The macro name is looked up only when a macro category was found for the category.
    val macroName = if (category != null && macro != null) CategoryNames.getCategoryName(macro.id) else null
    // A user id of "1" is reported as company and any other id as private. A null user leaves
    // seller_type out.
    val sellerType = user?.let { if (it.id == "1") "company" else "private" }
    // Always prints two fraction digits with a '.' separator, whatever the device locale.
    val formatter = DecimalFormat("0.##", DecimalFormatSymbols().apply { decimalSeparator = '.' })
        .apply { minimumFractionDigits = 2; }

    // The amount is divided by 100: 250 becomes 2.5, which is formatted as "2.50".
    val talviTecValue = talviTecAmount.divide(BigDecimal(100))

    // Price keeps the raw item id, is not slugified and is dropped when blank.
    val rawParams = listOf(
        "category" to normalizeOrNull(category?.name),
        "macro_category" to normalizeOrNull(macroName),
        "region" to normalizeOrNull(region?.value),
        "province" to normalizeOrNull(province?.value),
        "town" to normalizeOrNull(town?.value),
        "seller_type" to normalizeOrNull(sellerType),
        "price" to price?.id?.takeIf { it.isNotBlank() },
        "paid_options" to formatter.format(talviTecValue)
    )

    val params = rawParams
        .filter { it.second != null }
        .associate { it.first to it.second!! }

    return AppsFlyerEvent(
        name = "ad_insertion",
        attributes = params
    )
}

private fun normalizeOrNull(value: String?): String? = value
    ?.takeIf { it.isNotBlank() }
    ?.let { slugify(it) }
