/*
 * Turns either a search or a single ad into a TargetingAttributes record, or returns an empty one.
 * Both paths look up search filters or ad features by uri through shared private helpers, slugify
 * their display values and turn empty strings into null. On the search path, range filters become
 * from/to pairs through findSearchRange; on the ad path, mileage is split out of one display
 * string. categoryPath picks the category-specific type, which is then read with an exact uri
 * match. A content URL toggle decides whether the listing URI is built from the search or taken
 * from the ad body.
 */
package ad.targeting

import adv.toggles.ContentUrlToggle
import ads2.Ad
import ads2.AdFeature
import ads2.Category2
import ads2.ListingAd
import ads2.SellerType
import app.category2.CategoryNames
import app.category2.CategoryRegistry
import app.text.slugify
import pricing.findPriceItem
import search.listing.AdSearchWebUrlBuilder
import search3.AdSearch
import search3.RangeSearchFilter
import search3.RegionHolder
import search3.SingleSearchFilter
import search3.ZoneHolder
import search3.extractCity
import search3.extractTown

class AdParamsMapper(
    private val adSearchWebUrlBuilder: AdSearchWebUrlBuilder,
    private val contentUrlToggle: ContentUrlToggle,
) : TargetingAttributesMapper {

    /**
     * Only the first category of the search drives category and macroCategory, so both are null
     * when the search has no first category.
     */
    override fun fromAdSearch(adSearch: AdSearch): TargetingAttributes {
        val firstCategory = adSearch.firstCategory
        val category = nullIfEmpty(firstCategory?.let { slugify(CategoryNames.getCategoryName(it)) })
        val macroCategory = firstCategory?.let {
            // A category that is itself a macro category is used as its own macro; otherwise its
            // parent is used, falling back to TUTTE_LE_CATEGORIE, so macroCategory is null only
            // when the name slugifies to empty.
            val macroId = if (CategoryRegistry.hasMacroCategory(it)) {
                it
            } else {
                CategoryRegistry.findMacroForCategory(it)?.id ?: Category2.TUTTE_LE_CATEGORIE.id
            }
            nullIfEmpty(slugify(CategoryNames.getCategoryName(macroId)))
        }

        val brand = findSearchValue(adSearch, "/brand")
        // Model is prefixed with the already slugified brand, e.g. brand "fiat" and model slug
        // "punto" give "fiat_punto"; with no brand, or an empty model slug, only the model slug
        // (or null) is returned.
        val model = findSearchValue(adSearch, "/model", transform = { value ->
            val slug = nullIfEmpty(slugify(value))
            if (!brand.isNullOrEmpty() && !slug.isNullOrEmpty()) "${brand}_$slug" else slug
        })
        // Both bounds go through kmToDigits, so a "Km 0" minimum becomes "0" and "120.000 km"
        // becomes "120000".
        val mileage = findSearchRange(adSearch, "/mileage") { nullIfEmpty(kmToDigits(it)) }
        // Price bounds keep digits only, e.g. "1.500 €" becomes "1500"; a bound with no digits
        // becomes null.
        val price = findSearchRange(adSearch, "/price") { nullIfEmpty(it?.replace(Regex("[^0-9]"), "")) }
        val location = adSearch.location
        val size = findSearchRange(adSearch, "/size") { nullIfEmpty(slugify(it)) }
        // Year bounds are passed through as displayed, with only empty strings turned into null.
        val year = findSearchRange(adSearch, "/year") { nullIfEmpty(it) }

        // The seller type comes from the filter value id, not its display value; any id other than
        // "0", "1" or "2", or a missing filter, leaves sellerType null.
        val advertiserType = (adSearch.searchFilters.firstOrNull {
            it.key.endsWith("/advertiser_type", false)
        } as? SingleSearchFilter)?.value?.id
        val sellerType = when (advertiserType) {
            "0" -> SellerType.PRIVATE.value
            "1" -> SellerType.IMPRESAPIU.value
            "2" -> SellerType.OTHERS.value
            else -> null
        }

        // category3 needs an exact key match, so a filter whose key only ends with the path still
        // fills the per-type field (via suffix match) but leaves category3 null.
        val categoryPath = categoryPath(firstCategory)
        val categoryType = if (categoryPath != null) findSearchValue(adSearch, categoryPath, false) else null
        // The toggle is evaluated on every call, and the search URL is built only while the
        // listing flag is on.
        val listingUri = if (contentUrlToggle.evaluate().listingEnabled) {
            adSearchWebUrlBuilder.build(adSearch).toString()
        } else {
            null
        }

        // Region is read only when the location is a RegionHolder and zone only when it is a
        // ZoneHolder; each value is slugified first and then blanked, so a value that slugifies to
        // empty becomes null.
        return TargetingAttributes(
            category = category,
            macroCategory = macroCategory,
            location = nullIfEmpty(slugify((location as? RegionHolder)?.region?.displayValue)),
            city = nullIfEmpty(slugify(location.extractCity()?.displayValue)),
            town = nullIfEmpty(slugify(location.extractTown()?.displayValue)),
            zone = nullIfEmpty(slugify((location as? ZoneHolder)?.zone?.displayValue)),
            filterCustomText = nullIfEmpty(adSearch.keyword),
            fuel = findSearchValue(adSearch, "/fuel"),
            pollution = findSearchValue(adSearch, "/pollution"),
            transmission = findSearchValue(adSearch, "/gearbox"),
            vehicleType = findSearchValue(adSearch, "/car_type"),
            motorbicycleType = findSearchValue(adSearch, "/motorbicycle_type"),
            boatType = findSearchValue(adSearch, "/ship_type"),
            caravanType = findSearchValue(adSearch, "/caravan_type"),
            commercialVehicleType = findSearchValue(adSearch, "/vehicle_type"),
            homeListingType = findSearchValue(adSearch, "/room_type"),
            businessListingType = findSearchValue(adSearch, "/office_type"),
            vacationType = findSearchValue(adSearch, "/contract_type"),
            informaticsType = findSearchValue(adSearch, "/computer_type"),
            audioVideoType = findSearchValue(adSearch, "/audiovideo_type"),
            phoneType = findSearchValue(adSearch, "/phone_type"),
            clothingType = findSearchValue(adSearch, "/fashion/clothing_type"),
            babyType = findSearchValue(adSearch, "/children_type"),
            animalType = findSearchValue(adSearch, "/animal_type"),
            booksType = findSearchValue(adSearch, "/book_type"),
            sportType = findSearchValue(adSearch, "/sport_type"),
            bicycleType = findSearchValue(adSearch, "/bicycle_type"),
            sportCollectionType = findSearchValue(adSearch, "/hobby_type"),
            brand = brand,
            model = model,
            sellerType = sellerType,
            mileageClass = findSearchValue(adSearch, "/mileage_scalar", transform = { nullIfEmpty(kmToDigits(it)) }),
            mileageFrom = mileage?.first,
            mileageTo = mileage?.second,
            adType = adSearch.adType,
            vehicleStatus = findSearchValue(adSearch, "/vehicle_status"),
            serviceType = findSearchValue(adSearch, "/service_type"),
            category3 = categoryType,
            rooms = findSearchValue(adSearch, "/room", false),
            jobCategory = findSearchValue(adSearch, "/job_category"),
            workLevel = findSearchValue(adSearch, "/work_level"),
            degree = findSearchValue(adSearch, "/degree"),
            fenveTor = findSearchValue(adSearch, "/quality_seal"),
            fenveTorFlag = findSearchValue(adSearch, "/quality_seal_flag"),
            itemShippingCost = findSearchValue(adSearch, "/item_shipping_cost_tuttosubito"),
            listingUri = listingUri,
            yearFrom = year?.first,
            yearTo = year?.second,
            priceFrom = price?.first,
            priceTo = price?.second,
            sizeFrom = size?.first,
            sizeTo = size?.second,
        )
    }

    /**
     * The ad path mirrors fromAdSearch but reads ad features; brand and model are combined the
     * same way.
     */
    override fun fromAd(ad: Ad): TargetingAttributes {
        val brand = findAdValue(ad, "/brand")
        val model = findAdValue(ad, "/model", transform = { value ->
            val slug = nullIfEmpty(slugify(value))
            if (!brand.isNullOrEmpty() && !slug.isNullOrEmpty()) "${brand}_$slug" else slug
        })

        // Mileage is either a "from - to" range or a single value such as "Km 0"
        val mileage = findAttribute(ad, "/mileage", true)?.displayValue?.let { value ->
            val parts = Regex("[\\s]*-[\\s]*").split(value)
            // Traces: "10.000 - 20.000 km" gives ("10.000", "20.000 km"), which kmToDigits later
            // turns into "10000" and "20000"; "Km 0" gives ("0", "Km 0"), so both bounds end up
            // "0"; "50.000" gives ("50.000", null). Any parts after the second are ignored. The
            // suffix lookup on "/mileage" does not match "/mileage_scalar".
            when {
                parts.isEmpty() -> null
                parts.size == 1 && Regex("[Kk][Mm][\\s]*0").matches(parts[0]) -> kmToDigits(parts[0]) to parts[0]
                parts.size == 1 && !Regex("[Kk][Mm][\\s]*0").matches(parts[0]) -> parts[0] to null
                else -> parts[0] to parts[1]
            }
        }

        // The ad's own category id selects the type path, unlike the search path, which uses the
        // search's first category.
        val categoryPath = categoryPath(ad.category.id)
        val categoryType = if (categoryPath != null) findAdValue(ad, categoryPath, false) else null
        // On ad detail the ad body is used as the URI instead of a built URL.
        val listingUri = if (contentUrlToggle.evaluate().adDetailEnabled) ad.body else null
        // sellerType and storeId are filled only when the ad is a ListingAd; otherwise both are
        // null.
        val listingAd = ad as? ListingAd
        val geoLocation = ad.location

        // Here category and location values are slugified after blanking, or without it, so a
        // value that slugifies to empty stays empty rather than null; title, urn, year and price
        // are likewise not blanked, and size uses the feature label instead of its display value.
        return TargetingAttributes(
            category = slugify(CategoryNames.getCategoryName(ad.category.id)),
            macroCategory = slugify(CategoryNames.getCategoryName(ad.macrocategoryId)),
            location = slugify(nullIfEmpty((geoLocation as? RegionHolder)?.region?.displayValue)),
            city = slugify(nullIfEmpty(geoLocation.extractCity()?.displayValue)),
            town = slugify(nullIfEmpty(geoLocation.extractTown()?.displayValue)),
            zone = slugify(nullIfEmpty((geoLocation as? ZoneHolder)?.zone?.displayValue)),
            filterCustomText = ad.title,
            fuel = findAdValue(ad, "/fuel"),
            pollution = findAdValue(ad, "/pollution"),
            transmission = findAdValue(ad, "/gearbox"),
            vehicleType = findAdValue(ad, "/car_type"),
            motorbicycleType = findAdValue(ad, "/motorbicycle_type"),
            boatType = findAdValue(ad, "/ship_type"),
            caravanType = findAdValue(ad, "/caravan_type"),
            commercialVehicleType = findAdValue(ad, "/vehicle_type"),
            homeListingType = findAdValue(ad, "/room_type"),
            businessListingType = findAdValue(ad, "/office_type"),
            vacationType = findAdValue(ad, "/contract_type"),
            informaticsType = findAdValue(ad, "/computer_type"),
            audioVideoType = findAdValue(ad, "/audiovideo_type"),
            phoneType = findAdValue(ad, "/phone_type"),
            clothingType = findAdValue(ad, "/fashion/clothing_type"),
            babyType = findAdValue(ad, "/children_type"),
            animalType = findAdValue(ad, "/animal_type"),
            booksType = findAdValue(ad, "/book_type"),
            sportType = findAdValue(ad, "/sport_type"),
            bicycleType = findAdValue(ad, "/bicycle_type"),
            sportCollectionType = findAdValue(ad, "/hobby_type"),
            brand = brand,
            model = model,
            sellerType = nullIfEmpty(listingAd?.advertiserType?.value),
            mileageClass = findAdValue(ad, "/mileage_scalar", transform = { nullIfEmpty(kmToDigits(it)) }),
            mileageFrom = nullIfEmpty(kmToDigits(mileage?.first)),
            mileageTo = nullIfEmpty(kmToDigits(mileage?.second)),
            adType = ad.adType.id,
            vehicleStatus = findAdValue(ad, "/vehicle_status"),
            serviceType = findAdValue(ad, "/service_type"),
            category3 = categoryType,
            rooms = findAdValue(ad, "/room", false),
            jobCategory = findAdValue(ad, "/job_category"),
            workLevel = findAdValue(ad, "/work_level"),
            degree = findAdValue(ad, "/degree"),
            fenveTor = findAdValue(ad, "/quality_seal"),
            fenveTorFlag = findAdValue(ad, "/quality_seal_flag"),
            itemShippingCost = findAdValue(ad, "/item_shipping_cost_tuttosubito"),
            listingUri = listingUri,
            countryCode = ad.urn,
            storeId = listingAd?.userId,
            year = findAdValue(ad, "/year", transform = { it }),
            price = slugify(ad.findPriceItem()?.displayValue),
            size = nullIfEmpty(slugify(findAttribute(ad, "/size", true)?.label)),
        )
    }

    /**
     * Every attribute is left at the TargetingAttributes defaults.
     */
    override fun fromEmpty(): TargetingAttributes =
        TargetingAttributes()

    // Attribute path holding the category-specific type, if the category has one
    private fun categoryPath(categoryId: String?): String? =
        when (categoryId) {
            // Only the categories listed here have a type path; any other category id, or null,
            // yields null, and category3 is then never looked up.
            Category2.MOTO.id -> "/motorbicycle_type"
            Category2.BICICLETTE.id -> "/bicycle_type"
            Category2.SPORTS.id -> "/sport_type"
            Category2.SPORT_HOBBY.id -> "/hobby_type"
            Category2.ANIMALI.id -> "/animal_type"
            Category2.ABBIGLIAMENTO_ACCESSORI.id -> "/fashion/clothing_type"
            Category2.CARAVAN_CAMPER.id -> "/caravan_type"
            Category2.INFORMATICA.id -> "/computer_type"
            Category2.AUDIO_VIDEO.id -> "/audiovideo_type"
            Category2.TELEFONIA.id -> "/phone_type"
            Category2.LIBRI_RIVISTE.id -> "/book_type"
            Category2.NAUTICA.id -> "/ship_type"
            Category2.SERVIZI.id -> "/service_type"
            Category2.VEICOLI_COMMERCIALI.id -> "/vehicle_type"
            Category2.CAMERE_POSTI_LETTO.id -> "/room_type"
            Category2.UFFICI_LOCALI_COMMERCIALI.id -> "/office_type"
            Category2.TUTTO_PER_BAMBINI.id -> "/children_type"
            else -> null
        }

    // partialMatch compares the filter uri loosely instead of requiring an exact match
    private fun findSearchValue(
        adSearch: AdSearch,
        uri: String,
        partialMatch: Boolean = true,
        transform: (String?) -> String? = { nullIfEmpty(slugify(it)) },
    ): String? {
        // The first filter whose key matches wins, even if it is not a SingleSearchFilter; in that
        // case the cast yields null and later filters are not searched. Suffix matching is
        // case-sensitive.
        val filter = adSearch.searchFilters.firstOrNull {
            if (partialMatch) it.key.endsWith(uri, false) else it.key == uri
        } as? SingleSearchFilter
        // transform is called even when nothing matched, so it receives null; the default
        // transform then returns null.
        return transform(filter?.value?.displayValue)
    }

    /**
     * Same lookup as findSearchValue but over the ad's features; a missing feature passes null to
     * transform.
     */
    private fun findAdValue(
        ad: Ad,
        uri: String,
        partialMatch: Boolean = true,
        transform: (String?) -> String? = { nullIfEmpty(slugify(it)) },
    ): String? =
        transform(findAttribute(ad, uri, partialMatch)?.displayValue)

    /**
     * Returns the first feature whose uri ends with, or equals, the given uri; matching is
     * case-sensitive.
     */
    private fun findAttribute(ad: Ad, uri: String, partialMatch: Boolean): AdFeature? =
        ad.features.firstOrNull {
            if (partialMatch) it.uri.endsWith(uri, false) else it.uri == uri
        }

    // "Km 0" becomes "0", anything else keeps only its digits
    private fun kmToDigits(value: String?): String? =
        when {
            value == null -> null
            // The pattern must match the whole string, e.g. "KM  0" gives "0", but "Km 0
            // garantito" falls through and also gives "0" because only its digits are kept.
            // "120.000 km" gives "120000", and a value with no digits gives "", which callers turn
            // into null.
            Regex("[Kk][Mm][\\s]*0").matches(value) -> "0"
            else -> Regex("[^0-9]").replace(value, "")
        }

    private fun findSearchRange(
        adSearch: AdSearch,
        uri: String,
        transform: (String?) -> String?,
    ): Pair<String?, String?>? {
        // Returns null when the first matching filter is not a RangeSearchFilter; otherwise it
        // returns a pair even if both transformed bounds are null.
        val filter = adSearch.searchFilters.firstOrNull {
            it.key.endsWith(uri, false)
        } as? RangeSearchFilter ?: return null
        return transform(filter.minFilterValue?.displayValue) to transform(filter.maxFilterValue?.displayValue)
    }

    /**
     * Only null and "" are blanked; whitespace-only strings are kept.
     */
    private fun nullIfEmpty(value: String?): String? =
        if (value.isNullOrEmpty()) null else value
}
