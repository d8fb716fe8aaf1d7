/*
 * Looks up an ad item by key in a JSON list stored as a raw resource, reading and parsing it with
 * Gson on every call.
 */
package it.subito.adv.impl.automotive.env

import android.content.Context
import automotivedata.AdvItem
import automotiveservice.LocalService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import it.subito.adv.impl.R

internal class AutomotiveLocalServiceImpl(private val context: Context) : LocalService {

    override suspend fun find(listId: String): AdvItem? {
        val localJsonAdvList = try {
            context.resources.openRawResource(R.raw.local_adv).bufferedReader().use {
                val advItemListType = object : TypeToken<List<AdvItem>>() {}.type
                Gson().fromJson<List<AdvItem>>(it, advItemListType)
            }
        } catch (ex: Exception) {
            // A read or parse failure, or a null parse result, becomes an empty list, so find
            // returns null; keys match ignoring case.
            null
        } ?: emptyList()

        return localJsonAdvList.firstOrNull { it.key.equals(listId, ignoreCase = true) }
    }
}
