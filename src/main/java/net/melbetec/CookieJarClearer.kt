/*
 * Clears stored cookies only when the jar is a ClearableCookieJar. Any other jar is left
 * untouched.
 */
package net.melbetec

import app.storage.Clearable
import com.franmontiel.persistentcookiejar.ClearableCookieJar
import okhttp3.CookieJar

class CookieJarClearer(private val cookieJar: CookieJar) : Clearable {

    override fun clear() {
        (cookieJar as? ClearableCookieJar)?.clear()
    }
}
