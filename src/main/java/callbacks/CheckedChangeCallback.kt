package callbacks

/**
 * Told the new checked state of a switch (the boolean row of the ad form's step two).
 */
fun interface CheckedChangeCallback {
    fun invoke(isChecked: Boolean)
}
