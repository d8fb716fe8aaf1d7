package app.factory

import android.app.Activity
import app.address.Provider2
import it.subito.promote.api.model.PaidOptionGroup

/** The paid options group the package picker was started with (its router's `PAID_OPTIONS_GROUP` extra). */
class PackagePickerProvider(private val activityProvider: dagger.internal.Provider<*>) : Provider2<Any?> {

    @Suppress("DEPRECATION")
    override fun get(): Any? = (activityProvider.get() as Activity).intent.getParcelableExtra<PaidOptionGroup>("PAID_OPTIONS_GROUP")
        ?: throw IllegalStateException("PackagePickerActivity was started without paid options group")
}
