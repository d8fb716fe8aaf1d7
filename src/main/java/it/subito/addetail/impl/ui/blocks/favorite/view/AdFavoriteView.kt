/*
 * Hosts the favourite button of the ad detail screen and links it to an AdFavoriteViewModelImpl
 * supplied through bind. Block events go to the model: a BlockEventWithResult for request code
 * 4000 triggers a favourite click and notifies FavoriteClickItem, and a FavoriteIntentionItem
 * triggers onFavoriteIntention. The model's state drives the button's look, and its one-shot
 * effects open login, show the quota dialog or show a snackbar. A colour chosen through onSelected
 * is kept in tintColor and applied again whenever the button state changes or a model is bound.
 */
package it.subito.addetail.impl.ui.blocks.favorite.view

import app.util.handleResult
import addetail.viewbinding.AdFavoriteBinding
import ads2.Ad
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import app.detail.BlockEventDispatcher
import app.detail.BlockEventWithResult
import app.detail.BlockEvents
import app.detail.BlockTracker
import app.detail.DetailCallback
import detailblocks.FavoriteClickItem
import app.detail.FavoriteIntentionItem
import app.detail.SealedBlock
import app.event.OneShotValue
import app.analytics.LoginIntentFactory
import app.favorites.provider.FavoriteThresholdDialogProvider
import binding.bind
import it.subito.addetail.api.router.TrackingData
import it.subito.addetail.impl.R
import it.subito.addetail.impl.ui.blocks.favorite.AdFavoriteViewModelImpl
import it.subito.addetail.impl.ui.blocks.favorite.FavoriteEffect
import it.subito.common.ui.widget.SnackbarFactory
import it.subito.favorites.ui.FavoriteState
import it.subito.login.api.AuthenticationSource
import javax.inject.Inject
import app.ui3.getAppCompatActivity
import app.ui3.tint

class AdFavoriteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    BlockEvents by BlockEventDispatcher(), BlockTracker, DetailCallback {

    @Inject
    lateinit var loginRouter: LoginIntentFactory

    @Inject
    lateinit var snackbarFactory: SnackbarFactory

    @Inject
    lateinit var eventTracker: FavoriteThresholdDialogProvider

    private val favoriteTitle: String = resources.getString(R.string.adFavorite_of_ad_title)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this runs after
     * favoriteTitle is read but before binding is inflated.
     */
    init {
        bind(this)
    }

    private val binding: AdFavoriteBinding = AdFavoriteBinding.inflate(
        LayoutInflater.from(context),
        this
    )
    /**
     * Null until bind is called, so block events and dismissals that arrive earlier are dropped by
     * the safe calls.
     */
    private var viewModel: AdFavoriteViewModelImpl? = null

    @ColorInt
    private var tintColor: Int? = null

    /**
     * Applies tintColor again after each state change so the chosen colour stays on the button
     * after setState.
     */
    private val colorObserver = Observer<FavoriteState> {
        binding.favoriteButton.setState(it)
        binding.favoriteButton.drawable.tint(tintColor)
    }

    /**
     * The model's effects: None asks for a login, Dismiss is the favourites' limit (its dialog), ShowMessage a snackbar.
     */
    private val stateObserver = Observer<OneShotValue<FavoriteEffect>> {
        when (val effect = it.consume()) {
            // Request code 4000 is the same value trackBlock passes to handleResult, and the two
            // must stay equal for the returned result to be matched.
            FavoriteEffect.FavoriteEffectNone.INSTANCE -> (context as AppCompatActivity).startActivityForResult(
                loginRouter.createIntent(AuthenticationSource.FAVORITES_ADD, true, null),
                4000
            )
            FavoriteEffect.FavoriteEffectDismiss.INSTANCE -> (eventTracker.get() as DialogFragment)
                .show(getAppCompatActivity().supportFragmentManager, "quota_error_dialog")
            is FavoriteEffect.ShowMessage -> {
                snackbarFactory.makeSnackbar(this, effect.messageResId, -1).show()
            }
            else -> {}
        }
    }

    override fun trackBlock(blockEvent: SealedBlock, ad: Ad, trackingData: TrackingData) {
        when (blockEvent) {
            is BlockEventWithResult -> blockEvent.handleResult(4000, {
                viewModel?.onFavoriteClick()
                notifyBlock(FavoriteClickItem)
            })

            is FavoriteIntentionItem -> viewModel?.onFavoriteIntention()

            else -> {}
        }
    }

    override fun onSelected(@ColorInt color: Int?) {
        // An unchanged colour, including null followed by null, skips the re-tint.
        if (tintColor == color) {
            return
        }
        tintColor = color
        binding.favoriteButton.drawable.tint(tintColor)
    }

    override fun onDismiss() {
        viewModel?.onFavoriteClick()
    }

    /**
     * The observers are tied to the hosting activity's lifecycle. The tint is also applied here
     * because onSelected may have run before any model was bound.
     */
    fun bind(viewModel: AdFavoriteViewModelImpl) {
        viewModel.refreshFavoriteState()
        viewModel.state.observe(getAppCompatActivity(), colorObserver)
        viewModel.events.observe(getAppCompatActivity(), stateObserver)
        this.viewModel = viewModel
        binding.favoriteButton.drawable.tint(tintColor)
    }

    override fun getTitle(): String {
        return favoriteTitle
    }

}
