package app.funnel

import android.content.SharedPreferences
import app.providers6.StringPairSource
import java.util.UUID

class FunnelIdStore(private val sharedPreferences: SharedPreferences) : StringPairSource {

    companion object {
        private const val KEY_FUNNEL_ID = "key_funnel_id"
    }

    /**
     * Returns "" when no id is stored yet. A null result is also mapped to "", so callers never
     * get null.
     */
    fun getId(): String = sharedPreferences.getString(KEY_FUNNEL_ID, "") ?: ""

    fun generateId(): String {
        val id = UUID.randomUUID().toString()
        // commit() writes synchronously, so the id is stored before it is returned. Each call
        // replaces the previous id.
        sharedPreferences.edit().putString(KEY_FUNNEL_ID, id).commit()
        return id
    }

    /** The funnel id in use. */
    override fun getTitle(): String = getId()

    /** A new funnel id, stored in place of the one in use. */
    override fun getSubtitle(): String = generateId()
}
