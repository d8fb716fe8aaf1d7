/*
 * Integer toggle keyed by PAID_OPTION_3DS_MIN_AMOUNT that passes NoOpToggleProvider and the
 * injected remote source to IntToggle and declares 0 as its default value.
 */
package app.features.di

import feature.toggles.AppSection
import feature.toggles.IntToggle
import feature.toggles.IntToggleSource
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

class Paid3dsMinAmountToggle(
    remoteToggleProvider: IntToggleSource
) : IntToggle(NoOpToggleProvider, remoteToggleProvider){

    /**
     * Built once per instance from this toggle and the key string; toggleKey returns this same
     * object on every call.
     */
    private val paid3dsMinAmountToggle = forFeature(
        this,
        "PAID_OPTION_3DS_MIN_AMOUNT"
    )

    init {
        AppSection.AD_DETAIL
    }
    override fun toggleKey(): ToggleKey {
        return paid3dsMinAmountToggle
    }

    override fun defaultValue(): Int {
        return 0
    }
}
