/*
 * Caches gate-keeper flags per app id, keyed by flag name inside each app, using concurrent maps.
 */
package gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperStore {

    private val gateKeepersByAppId: MutableMap<String, ConcurrentHashMap<String, GateKeeper>> =
        ConcurrentHashMap()

    /**
     * Returns null for an unknown app id; otherwise a new list copied in map iteration order, not
     * input order.
     */
    fun getGateKeepers(appId: String): ArrayList<GateKeeper>? {
        val gateKeepersByGate =
            gateKeepersByAppId[appId] ?: return null
        val listOfGKs = ArrayList<GateKeeper>(gateKeepersByGate.size)
        for ((_, value) in gateKeepersByGate) {
            listOfGKs.add(value)
        }
        return listOfGKs
    }

    /**
     * Replaces the app's whole set rather than merging, and a duplicate name keeps its last entry.
     */
    fun putGateKeepers(appId: String, gateKeeperList: ArrayList<GateKeeper>) {
        val gateKeepersByName =
            ConcurrentHashMap<String, GateKeeper>()
        for (GK in gateKeeperList) {
            gateKeepersByName[GK.name] = GK
        }
        gateKeepersByAppId[appId] = gateKeepersByName
    }
}
