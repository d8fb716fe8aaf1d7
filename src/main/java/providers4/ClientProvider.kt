/*
 * Dagger factory that, chosen by id, builds a Places client, a password-check use case or a shop
 * detail repository, or reads paid options or an ad title from a fragment or activity. The single
 * wrapped provider is cast to a different type for each id. Two ids expect it to be a
 * ServiceProvider or a FragmentProvider from this package, so the pairing of provider and id must
 * match. A wrong pairing fails with a ClassCastException when get runs.
 */
package providers4

import android.content.Context
import android.os.Build
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.injection.ContextProvider
import com.google.android.libraries.places.api.Places
import it.subito.adin.impl.renbeto.RenbeToActivity
import it.subito.passwordstrength.impl.CheckPasswordUseCaseImpl
import it.subito.promote.impl.talvitec.summary.summarybottomsheet.SummaryBottomSheetFragmentImpl
import it.subito.shops.impl.domain.ShopDetailRepositoryImpl
import compose.PasswordChecker
import it.subito.promote.api.model.PaidOption
import shop.mapper.ProviderSingleton
import shop.mapper.ShopContactMapper
import shop.mapper.ShopResponseMapper
import shop.mapper.SingletonProvider2
import shops.api.ShopsApi

// The id selects which binding this provider creates.
class ClientProvider(

    private val dependency: javax.inject.Provider<*>,

    @JvmField val id: Int,

) : dagger.internal.Factory<Any?> {

    /**
     * Sets id to 3, so get builds the shop detail repository from the first provider.
     */
    constructor(
        shopsApiProvider: javax.inject.Provider<*>,
        responseMapperProvider: ProviderSingleton,
        contactMapperProvider: SingletonProvider2,
    ) : this(shopsApiProvider, 3)

    override fun get(): Any? = when (id) {
        0 -> {
            val fragment: Fragment = (dependency as dagger.internal.Provider<*>).get() as SummaryBottomSheetFragmentImpl
            val bundle = fragment.requireArguments()
            // API 33 and later use the typed bundle lookup.
            val talviTec: List<*> = (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelableArrayList("paid_options", PaidOption::class.java)
                } else {
                    bundle.getParcelableArrayList<Parcelable>("paid_options")
                }
                ) ?: emptyList<Any>()
            // By this point a missing paid_options key has already become an empty list.
            dagger.internal.Preconditions.checkNotNullFromProvides(talviTec)
            talviTec
        }
        1 -> {
            val context = (dependency as ContextProvider).get() as Context
            val client = Places.createClient(context)
            dagger.internal.Preconditions.checkNotNullFromProvides(client)
            client
        }
        2 -> {
            // The cast succeeds only when the wrapped ServiceProvider's binding yields a
            // PasswordChecker.
            val repository = (dependency as ServiceProvider).get() as PasswordChecker
            CheckPasswordUseCaseImpl(repository)
        }
        3 -> {
            val api = dependency.get() as ShopsApi
            val responseMapper = ShopResponseMapper()
            val contactMapper = ShopContactMapper()
            // Each call creates a new repository with its own mappers, and nothing is cached here.
            ShopDetailRepositoryImpl(api, responseMapper, contactMapper)
        }
        else -> {
            // Requires a FragmentProvider with id 1, the branch that returns RenbeToActivity.
            val activity = (dependency as FragmentProvider).get() as RenbeToActivity
            val adTitle = activity.adTitle
            // A null ad title throws here instead of being injected.
            dagger.internal.Preconditions.checkNotNullFromProvides(adTitle)
            adTitle
        }
    }
}
