package com.fenlelia.messaging.core.integration.ui

class IntegrationAreaMapper {

    private val map = HashMap<Int, ArrayList<String>>()

    /**
     * A name maps to at most one area. Adding it first removes it from every list, so the last add
     * wins.
     */
    fun add(area: Int, integrationName: String) {
        for ((_, list) in map) {
            list.remove(integrationName)
        }

        when {
            map.containsKey(area) -> map[area]!!.add(integrationName)
            else -> { // First occurrence of area
                val list = arrayListOf(integrationName)
                map[area] = list
            }
        }
    }

    // Check if integration has been associated to this area
    fun isConfiguredArea(area: Int, name: String): Boolean = map[area]?.contains(name) ?: false

    /**
     * Lists emptied by removal keep their keys, so this stays false after any add.
     */
    fun isEmpty(): Boolean = map.isEmpty()

    // Check if integration has been associated to a different area
    fun isNotConfiguredToDifferentArea(area: Int, name: String): Boolean {
        for ((key, list) in map) {
            if (list.contains(name) && key != area) {
                return false
            }
        }
        return true
    }
}
