/*
 * Describes a Houston datafile download through the Optimizely DatafileConfig contract, passing
 * the tenant as the parent's second argument so it ends up as the config key. The whole object is
 * written to and read from JSON with Gson, which lets it be carried as worker input data. The
 * download URL is built from the endpoint and the tenant.
 */
package com.fenlelia.houston.datafile

import com.google.gson.Gson
import com.optimizely.ab.android.shared.DatafileConfig

/**
 * Represents the information required to download a datafile from Houston.
 */
data class HoustonDatafileConfig(
    val tenant: String,
    val application: String? = null,
    val endpointUrl: String
) : DatafileConfig("unusedProject", "$tenant", "") {

    /**
     * Secondary constructor for callers that have no application name.
     */
    constructor(tenant: String, endpointUrl: String) : this(tenant, null, endpointUrl)

    companion object {
        fun fromJSONString(jsonString: String?): DatafileConfig? {
            // Gson returns null for null input, and the declared type widens the result to the
            // base DatafileConfig.
            return Gson().fromJson<HoustonDatafileConfig>(jsonString, HoustonDatafileConfig::class.java)
        }
    }

    override fun toJSONString(): String? {
        return Gson().toJson(this)
    }

    override fun getUrl(): String {
        // For example, endpointUrl "base" and tenant "t" give "base/t".
        return "$endpointUrl/$tenant"
    }
}
