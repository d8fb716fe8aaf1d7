/*
 * Parcelable navigation argument holding the step, error type and optional primary and secondary
 * CTAs.
 */
package it.subito.adin.impl.renbeto.error

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RenbeToErrorConfiguration(
    val step: Int,
    val errorType: AdInErrorType,
    val primaryCta: AdInErrorCta?,
    val secondaryCta: AdInErrorCta?
) : Parcelable
