/*
 * Fetches the InsertOtpFragment's arguments lazily on each invoke and fails with
 * IllegalStateException when they are null.
 */
package it.subito.phoneverificationwidget.di

import android.os.Bundle
import it.subito.phoneverificationwidget.impl.otp.InsertOtpFragment

internal class NavArgsBundleSupplier(private val fragment: InsertOtpFragment) : () -> Bundle {

    override fun invoke(): Bundle {
        return fragment.arguments ?: error("Fragment $fragment has null arguments")
    }
}
