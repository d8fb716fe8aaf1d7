package it.subito.survey.api

import android.os.Parcel
import android.os.Parcelable

/** All supported entry points from which a survey can be requested. */
enum class SurveyEntryPoint : Parcelable {
    HOMEPAGE,

    MANAGE_ADS;

    /** The entry point as the survey's tracking events name it, e.g. "manage_ads". */
    fun toTrackingName(): String = name.lowercase()

    override fun describeContents(): Int = 0

    /**
     * Written by constant name, so renaming a constant breaks reading parcels written with the old
     * name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<SurveyEntryPoint> {
        /**
         * valueOf throws IllegalArgumentException for an unknown name.
         */
        override fun createFromParcel(parcel: Parcel): SurveyEntryPoint =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<SurveyEntryPoint?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SurveyEntryPoint> = Creator()
    }
}
