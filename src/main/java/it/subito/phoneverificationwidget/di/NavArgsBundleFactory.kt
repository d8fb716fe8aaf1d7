/*
 * Reads the InsertOtpFragment's arguments only when invoked, throwing IllegalStateException if
 * none were ever set.
 */
package it.subito.phoneverificationwidget.di

import android.os.Bundle
import it.subito.phoneverificationwidget.impl.otp.InsertOtpFragment

internal class NavArgsBundleFactory(private val fragment: InsertOtpFragment) : () -> Bundle {

    override fun invoke(): Bundle {
        return fragment.arguments ?: error("Fragment $fragment has null arguments")
    }
}
