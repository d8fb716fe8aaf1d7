/*
 * Keeps the reply form's name, phone number, forwarding choice and a one-way "wall shown" flag in
 * the given SharedPreferences. Setters write through core-ktx edit, which applies changes
 * asynchronously by default.
 */
package app.preferences

import android.content.SharedPreferences
import androidx.core.content.edit

class ReplyPreferences(
    private val preferences: SharedPreferences
) : ListingSource {

    /**
     * When the key is absent, the empty default is returned. The elvis also maps a null result to
     * "".
     */
    override fun getName(): String = preferences.getString(REPLY_NAME_KEY, "") ?: ""

    override fun setName(value: String) = preferences.edit { putString(REPLY_NAME_KEY, value) }

    /**
     * Absent key yields "". Setters accept only non-null values.
     */
    override fun getPhoneNumber(): String = preferences.getString(REPLY_NUMBER_PHONE_KEY, "")!!

    override fun setPhoneNumber(value: String) =
        preferences.edit { putString(REPLY_NUMBER_PHONE_KEY, value) }

    /**
     * Forwarding is on until the user turns it off.
     */
    override fun isForwardPhoneNumber(): Boolean =
        preferences.getBoolean(REPLY_NUMBER_FORWARD_PHONE_KEY, true)

    override fun setForwardPhoneNumber(forward: Boolean) =
        preferences.edit { putBoolean(REPLY_NUMBER_FORWARD_PHONE_KEY, forward) }

    override fun isWallEverShown(): Boolean =
        preferences.getBoolean(REPLY_NUMBER_IS_WALL_EVER_SHOWN_KEY, false)

    /**
     * There is no setter back to false, so only clear resets this flag.
     */
    override fun markWallShown() =
        preferences.edit { putBoolean(REPLY_NUMBER_IS_WALL_EVER_SHOWN_KEY, true) }

    /**
     * Removes every key in this SharedPreferences file, not only the four below.
     */
    override fun clear() = preferences.edit { clear() }

    private companion object {
        const val REPLY_NAME_KEY = "reply.name.key"

        const val REPLY_NUMBER_PHONE_KEY = "reply.number.phone.key"
        const val REPLY_NUMBER_FORWARD_PHONE_KEY = "reply.number.forward.phone.key"
        const val REPLY_NUMBER_IS_WALL_EVER_SHOWN_KEY = "reply.number.is.wall.ever.shown.key"
    }
}
