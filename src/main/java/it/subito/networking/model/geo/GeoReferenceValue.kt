/*
 * Pairs a nullable region, city and town with a nullable value whose type GEOTYPE the caller
 * picks, each filled by Gson from its matching JSON key.
 */
package it.subito.networking.model.geo

import com.google.gson.annotations.SerializedName

import it.subito.networking.models.geo.City
import it.subito.networking.models.geo.Region
import it.subito.networking.models.geo.Town

data class GeoReferenceValue<GEOTYPE>(@SerializedName("region") val region: Region?,
                                      @SerializedName("city") val city: City?,
                                      @SerializedName("town") val town: Town?,
                                      @SerializedName("value") val value: GEOTYPE?)
