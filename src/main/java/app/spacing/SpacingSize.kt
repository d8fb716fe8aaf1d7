/*
 * Maps each named spacing step to a dimension resource id, so callers resolve the actual size
 * through Resources.
 */
package app.spacing

import androidx.annotation.DimenRes

public enum class SpacingSize(
    @DimenRes
    @get:DimenRes
    public val spacingResourceId: Int,
) {
    SMALL(R.dimen.default_m_spacing_small),
    MEDIUM(R.dimen.default_m_spacing_medium),
    LARGE(R.dimen.default_m_spacing_large),
    LARGE_XL(R.dimen.default_xl_spacing_large_xl),
    LARGE_2XL(R.dimen.default_2xl_spacing_large_2xl),
}
