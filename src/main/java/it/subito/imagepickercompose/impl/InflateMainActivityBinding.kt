/*
 * Adapts the generated binding's inflate call to the three-argument function type used as an
 * AndroidViewBinding factory, so the layout can be placed inside Compose.
 */
package it.subito.imagepickercompose.impl

import android.view.LayoutInflater
import android.view.ViewGroup
import it.subito.imagepickercompose.impl.databinding.MainActivityBinding

object InflateMainActivityBinding :
    (LayoutInflater, ViewGroup, Boolean) -> MainActivityBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean,
    ): MainActivityBinding {
        return MainActivityBinding.inflate(inflater, parent, attachToParent)
    }
}
