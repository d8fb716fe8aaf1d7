/*
 * Sealed parcelable parent through which callers and the error mapper reach either model's mutable
 * fields map.
 */
package it.subito.settings.billinginfo.impl

import android.os.Parcelable

sealed class UIBillingInfo : Parcelable {
    abstract val fields: MutableMap<String, String>
}
