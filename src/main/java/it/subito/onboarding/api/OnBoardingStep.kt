/*
 * Describes one onboarding page entirely by resource ids and serializes it through Parcel by hand.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order. The three
 * optional ids use a presence-flag encoding from the private helpers at the bottom of the file.
 */
package it.subito.onboarding.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class OnBoardingStep(
    @DrawableRes val stepIllustration: Int,
    @StringRes val stepTitle: Int,
    @StringRes val stepDescription: Int,
    @StringRes val stepBottomButton: Int?,
    @StringRes val stepToolbarTitle: Int?,
    @StringRes val stepTitleNote: Int?,
) : Parcelable {

    /**
     * Secondary constructor for steps without a custom bottom button; stepBottomButton is fixed to
     * null, so the dialog falls back to its own next or done text.
     */
    constructor(
        @DrawableRes stepIllustration: Int,
        @StringRes stepTitle: Int,
        @StringRes stepDescription: Int,
        @StringRes stepToolbarTitle: Int? = null,
        @StringRes stepTitleNote: Int? = null,
    ) : this(
        stepIllustration = stepIllustration,
        stepTitle = stepTitle,
        stepDescription = stepDescription,
        stepBottomButton = null,
        stepToolbarTitle = stepToolbarTitle,
        stepTitleNote = stepTitleNote,
    )

    override fun describeContents(): Int = 0

    /**
     * The order here must match createFromParcel exactly; a nullable id takes two ints when
     * present and one when absent.
     */
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeInt(stepIllustration)
        writeInt(stepTitle)
        writeInt(stepDescription)
        writeNullableInt(stepBottomButton)
        writeNullableInt(stepToolbarTitle)
        writeNullableInt(stepTitleNote)
    }

    companion object CREATOR : Parcelable.Creator<OnBoardingStep> {
        override fun createFromParcel(parcel: Parcel): OnBoardingStep = with(parcel) {
            OnBoardingStep(
                stepIllustration = readInt(),
                stepTitle = readInt(),
                stepDescription = readInt(),
                stepBottomButton = readNullableInt(),
                stepToolbarTitle = readNullableInt(),
                stepTitleNote = readNullableInt(),
            )
        }

        override fun newArray(size: Int): Array<OnBoardingStep?> = arrayOfNulls(size)
    }
}

// A leading 0 marks a missing value, a leading 1 is followed by the value itself.
private fun Parcel.writeNullableInt(value: Int?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(value)
    }
}

/**
 * Reads the flag first, and any nonzero flag means a value follows: 1 then 42 gives 42, while 0
 * gives null without consuming another int.
 */
private fun Parcel.readNullableInt(): Int? = if (readInt() == 0) null else readInt()
