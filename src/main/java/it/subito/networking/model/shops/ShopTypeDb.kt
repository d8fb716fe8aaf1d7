/*
 * Holds a fixed registry of shop types, keyed by shop-type id, and exposes them as one list. Most
 * types cover a single category that is also their master. Types "8" and "12" group several
 * categories under one master.
 */
package it.subito.networking.model.shops

object ShopTypeDb {

    /**
     * Each key matches its ShopType id. In type "8", the master "29" is not first in its category
     * list.
     */
    private val SHOP_TYPES_MAP_CACHE = mapOf(

        ShopType.ALL_SHOP_TYPES.id to ShopType.ALL_SHOP_TYPES,
        "1" to ShopType("1", listOf("2"), "2"),
        "2" to ShopType("2", listOf("5"), "5"),
        "3" to ShopType("3", listOf("3"), "3"),
        "4" to ShopType("4", listOf("36"), "36"),
        "5" to ShopType("5", listOf("22"), "22"),
        "6" to ShopType("6", listOf("34"), "34"),
        "7" to ShopType("7", listOf("4"), "4"),
        "8" to ShopType("8", listOf("7", "43", "29", "30", "31", "32", "8", "33"), "29"),
        "9" to ShopType("9", listOf("26"), "26"),
        "10" to ShopType("10", listOf("50"), "50"),
        "11" to ShopType("11", listOf("25"), "25"),
        "12" to ShopType("12", listOf("10", "44", "11", "40", "12"), "10"),
        "13" to ShopType("13", listOf("14"), "14"),
        "14" to ShopType("14", listOf("37"), "37"),
        "15" to ShopType("15", listOf("15"), "15"),
        "16" to ShopType("16", listOf("16"), "16"),
        "17" to ShopType("17", listOf("17"), "17"),
        "18" to ShopType("18", listOf("23"), "23"),
        "19" to ShopType("19", listOf("19"),"19"),
        "20" to ShopType("20", listOf("38"),"38"),
        "21" to ShopType("21", listOf("39"),"39"),
        "22" to ShopType("22", listOf("20"),"20"),
        "23" to ShopType("23", listOf("41"),"41"),
        "24" to ShopType("24", listOf("21"),"21"),

        )

    /**
     * mapOf keeps insertion order, so this list starts with ALL_SHOP_TYPES and follows the
     * declared order.
     */
    private val SHOP_TYPES_LIST_CACHE = SHOP_TYPES_MAP_CACHE.values.toList()

    @JvmStatic
    val shopTypes: List<ShopType> = SHOP_TYPES_LIST_CACHE

}
