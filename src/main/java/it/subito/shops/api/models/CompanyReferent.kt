package it.subito.shops.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Describes a company referent.
 */
@Parcelize
public data class CompanyReferent(
    val name: String,
    val jobTitle: String,
    val avatar: String?
) : Parcelable
