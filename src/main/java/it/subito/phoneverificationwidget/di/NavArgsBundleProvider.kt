/*
 * Returns the InsertOtpFragment's arguments Bundle at call time; a fragment without arguments
 * makes invoke throw IllegalStateException.
 */
package it.subito.phoneverificationwidget.di

import android.os.Bundle
import it.subito.phoneverificationwidget.impl.otp.InsertOtpFragment

internal class NavArgsBundleProvider(private val fragment: InsertOtpFragment) : () -> Bundle {

    override fun invoke(): Bundle {
        return fragment.arguments ?: error("Fragment $fragment has null arguments")
    }
}
