package it.subito.shops.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Describes a shop's opening day.
 */
public sealed class OpeningDay : Parcelable {

    /**
     * A all day continued opening day.
     */
    @Parcelize
    public data class Continued(public val status: OpeningStatus) : OpeningDay()

    /**
     * A opening day with shift, indicating the status for
     * each shift.
     */
    @Parcelize
    public data class Shifts(
        public val morning: OpeningStatus,
        public val afternoon: OpeningStatus,
    ) : OpeningDay()

    /**
     * A encoded opening day which we were not able to decode.
     */
    @Parcelize
    public data object Unknown : OpeningDay()
}
