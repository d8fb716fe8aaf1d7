/*
 * A Dagger factory that pulls a value out of an Android component supplied by the wrapped
 * provider, with the id choosing the component and the value. Id 0 returns the gallery fragment's
 * host activity, id 1 returns a string argument of a bottom-sheet fragment, and any other id
 * returns a required intent extra from an activity.
 */
package app.screen.args

import dagger.internal.Factory
import dagger.internal.Preconditions
import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import it.subito.adingallery.impl.GalleryActivity
import it.subito.adingallery.impl.gallery.GalleryFragment
import it.subito.selvora.impl.bottomsheet.single.SingleSelectionBottomSheetDialogFragmentImpl

// The id selects which dependency this provider creates.
public class GalleryArgumentProvider(private val provider: dagger.internal.Provider<*>, public val id: Int) :
    Factory<Any> {
    override fun get(): Any {
        return when (id) {
            0 -> {
                val fragment: Fragment = provider.get() as GalleryFragment
                // requireActivity throws IllegalStateException if the fragment is detached, and
                // the cast fails unless the host is a GalleryActivity.
                val activity: FragmentActivity = fragment.requireActivity()
                activity as GalleryActivity
            }

            1 -> {
                val fragment: Fragment = provider.get() as SingleSelectionBottomSheetDialogFragmentImpl
                // requireArguments throws if the fragment has no arguments bundle. A missing "uri"
                // key falls back to the given default instead of null.
                val string = fragment.requireArguments().getString("uri", "")
                Preconditions.checkNotNullFromProvides(string)
                string
            }

            else -> {
                // Every id other than 0 or 1 lands here. A missing OTK extra throws, so the
                // activity must be started with it.
                val activity = provider.get() as Activity
                activity.intent.getStringExtra("OTK")
                    ?: throw IllegalStateException("ResetPasswordActivity was started without OTK")
            }
        }
    }
}
