/*
 * Dagger factory that, chosen by id, reads the fee list from a summary fragment's arguments, reads
 * the entry point of the host RenbeToActivity, or builds a connectivity manager, a shown-items
 * store or a password-check repository. The expected type of the wrapped provider changes with the
 * id. The last case needs a FragmentProvider set to id 1.
 */
package providers4

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.injection.ContextProvider
import it.subito.adin.impl.renbeto.RenbeToActivity
import it.subito.connectivity.impl.ConnectivityManagerImpl
import it.subito.fenlato.impl.list.FenlaToShownStore
import it.subito.passwordstrength.impl.CallErrorMapper
import it.subito.passwordstrength.impl.CheckPasswordRepositoryImpl
import it.subito.passwordstrength.impl.PasswordStrengthProvider
import it.subito.promote.api.model.Fee
import it.subito.promote.impl.talvitec.summary.summarybottomsheet.SummaryBottomSheetFragmentImpl
import passwordcheck.service.PasswordCheckApi

// The id selects which binding this provider creates.
class ServiceProvider(

    private val dependency: javax.inject.Provider<*>,

    @JvmField val id: Int,

) : dagger.internal.Factory<Any?> {

    /**
     * Sets id to 3, so get builds the password-check repository from the first provider.
     */
    constructor(
        apiProvider: javax.inject.Provider<*>,
        strengthProvider: PasswordStrengthProvider,
    ) : this(apiProvider, 3)

    override fun get(): Any? = when (id) {
        0 -> {
            val fragment: Fragment = (dependency as dagger.internal.Provider<*>).get() as SummaryBottomSheetFragmentImpl
            val bundle = fragment.requireArguments()
            // API 33 and later use the typed bundle lookup.
            val fees: List<*> = (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelableArrayList("fees", Fee::class.java)
                } else {
                    bundle.getParcelableArrayList<Parcelable>("fees")
                }
                ) ?: emptyList<Any>()
            // A missing fees key has already become an empty list, so the result here is empty
            // rather than null.
            dagger.internal.Preconditions.checkNotNullFromProvides(fees)
            fees
        }
        1 -> {
            val context = (dependency as ContextProvider).get() as Context
            ConnectivityManagerImpl(context)
        }
        2 -> {
            val preferences = dependency.get() as SharedPreferences
            // The store wraps the injected SharedPreferences, and a new instance is made on each
            // call.
            FenlaToShownStore(preferences)
        }
        3 -> {
            val api = dependency.get() as PasswordCheckApi
            val errorMapper = CallErrorMapper()
            CheckPasswordRepositoryImpl(api, errorMapper)
        }
        else -> {
            // The dependency must be a FragmentProvider with id 1, the only branch that returns an
            // RenbeToActivity.
            val activity = (dependency as FragmentProvider).get() as RenbeToActivity
            val point = activity.entryPoint
            // A null entry point throws here rather than being injected.
            dagger.internal.Preconditions.checkNotNullFromProvides(point)
            point
        }
    }

}
