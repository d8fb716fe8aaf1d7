/*
 * Picks a user's carrier rates out of a shared list in two groups, home delivery and service
 * point, and reports the cheapest total in each. Both public getters and minSortOrderPair go
 * through the same two private filters, so a rate is classed the same way everywhere. The filters
 * keep input order and build a fresh list on every call.
 */
package app.address

import shipping.carrierrate.CarrierRate

fun getUserAddresses(userId: String, rates: List<CarrierRate>): ArrayList<CarrierRate> {
    return filterUserAddresses(userId, rates)
}

fun getServicePoints(userId: String, rates: List<CarrierRate>, carrierIds: List<String>): ArrayList<CarrierRate> {
    return filterServicePoints(userId, rates, carrierIds)
}

/**
 * Returns the lowest total for home delivery first and service point second; either side is null
 * when no rate matches.
 */
fun minSortOrderPair(userId: String, rates: List<CarrierRate>, carrierIds: List<String>): Pair<Int?, Int?> {
    val entries = filterUserAddresses(userId, rates)
    val minUserAddress: CarrierRate? = when {
        entries.isEmpty() -> null
        entries.size == 1 -> entries[0]
        else -> {
            var min = entries[0]
            var minCost = min.total
            for (i in 1..entries.lastIndex) {
                val next = entries[i]
                val nextCost = next.total
                // The strict comparison keeps the earliest rate on ties: totals 5, 3, 3 select the
                // rate at index 1.
                if (minCost > nextCost) {
                    min = next
                    minCost = nextCost
                }
            }
            min
        }
    }

    val servicePoints = filterServicePoints(userId, rates, carrierIds)
    val minServicePoint = when {
        servicePoints.isEmpty() -> null
        servicePoints.size == 1 -> servicePoints[0]
        else -> {
            var min = servicePoints[0]
            var minCost = min.total
            for (i in 1..servicePoints.lastIndex) {
                val next = servicePoints[i]
                val nextCost = next.total
                if (minCost > nextCost) {
                    min = next
                    minCost = nextCost
                }
            }
            min
        }
    }
    return Pair(minUserAddress?.total, minServicePoint?.total)
}

private fun filterUserAddresses(
    userId: String,
    rates: List<CarrierRate>,
): ArrayList<CarrierRate> {
    val result = ArrayList<CarrierRate>()
    for (element in rates) {
        // A rate matches only when its optionId equals userId exactly and its destination type is
        // the literal user_address.
        if (element.optionId == userId &&
            element.destinationType == "user_address") {
            result.add(element)
        }
    }
    return result
}

private fun filterServicePoints(
    userId: String,
    rates: List<CarrierRate>,
    carrierIds: List<String>,
): ArrayList<CarrierRate> {
    val result = ArrayList<CarrierRate>()
    for (element in rates) {
        // carrierIds is searched linearly for each rate, and an empty carrierIds yields an empty
        // result.
        if (element.optionId == userId &&
            element.destinationType == "service_point" &&
            element.carrierId in carrierIds) {
            result.add(element)
        }
    }
    return result
}

// Initial capacity that holds expectedSize entries at the default load factor without rehashing
public fun <K, V> createLinkedHashMap(expectedSize: Int): LinkedHashMap<K, V> =
    LinkedHashMap<K, V>(
        if (expectedSize < 3) expectedSize + 1
        else if (expectedSize < 1073741824) (expectedSize / 0.75f + 1.0f).toInt()
        else Int.MAX_VALUE
    )
