/*
 * Shows a seller list as an MVI view: it injects its presenter and routers, sends view intents
 * through an MviViewModel2 delegate, and renders the states and one-shot actions that come back
 * from the model. On resume it sends an on-screen intent that carries an optional deep link from
 * its arguments. States switch between guest content with a login button, the list, and an empty
 * group. Actions open login or a user profile, drop the deep link, or show a snackbar.
 */
package it.subito.fenlato.impl.list

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.badge.TabPosition
import app.decor.SpacingItemDecoration
import app.event.OneShotValue
import app.mvi.MviView
import app.mvi.MviViewModel2
import app.mvi.bind
import app.ui3.setVisibleOrGone
import cactus.tokens.toSpacings
import injection.FragmentInjector
import it.subito.common.ui.viewBinding
import it.subito.common.ui.widget.SnackbarFactory
import it.subito.fenlato.impl.R
import it.subito.login.api.AuthenticationSource
import it.subito.login.impl.LoginRouterImpl
import it.subito.saved.api.SavedSectionsFragment
import it.subito.saved.impl.SelectedTabProvider
import it.subito.userprofile.impl.router.UserProfileRouterImpl
import javax.inject.Inject
import ui.cyleren.SellerListBinding

internal class FenlaToFragment : Fragment(R.layout.seller_list),
    MviView<FenlaToViewState, FenlaToAction, FenlaToViewIntent> {

    @Inject
    lateinit var model: FenlaToPresenter

    @Inject
    lateinit var snackbarProxy: SnackbarFactory

    @Inject
    lateinit var loginRouter: LoginRouterImpl

    @Inject
    lateinit var userProfileRouter: UserProfileRouterImpl

    @Inject
    lateinit var savedSectionsCurrentTab: SelectedTabProvider

    private val viewModelDelegate = MviViewModel2<FenlaToViewState, FenlaToAction, FenlaToViewIntent>()

    override fun dispatchViewIntent(viewIntent: FenlaToViewIntent) {
        viewModelDelegate.dispatchViewIntent(viewIntent)
    }

    override val viewIntentLiveData: LiveData<OneShotValue<FenlaToViewIntent>>
        get() = viewModelDelegate.viewIntentLiveData

    private val binding by viewBinding(SellerListBinding::bind)

    /**
     * Created on first use and kept for the fragment's lifetime, so the same adapter is reattached
     * if the view is recreated.
     */
    private val adapter: FenlaToAdapter by lazy {
        FenlaToAdapter(
            onFavoriteButtonClick = FavoriteButtonClickHandler(this),
            onSellerClick = SellerClickHandler(this),
        )
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so every lateinit field is set before lifecycle
        // code reads it. Reading a field that was never injected throws
        // UninitializedPropertyAccessException.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        // Read again on every resume. Once a Retry action removes this argument, later resumes
        // pass null.
        val deeplink: String? = arguments?.getString("deep_link_url")
        val parentFragment = parentFragment
        // Inside SavedSectionsFragment the intent is sent only while the current tab is
        // OPEN_TAB_THIRD, so resuming behind another tab does not send it. Hosted anywhere else,
        // it is sent on every resume.
        if (parentFragment is SavedSectionsFragment) {
            val isFenlaToFragmentSelected =
                savedSectionsCurrentTab.currentTab() == TabPosition.OPEN_TAB_THIRD
            if (isFenlaToFragmentSelected) {
                dispatchViewIntent(FenlaToViewIntent.FenlaToOnScreen(deeplink))
            }
        } else {
            dispatchViewIntent(FenlaToViewIntent.FenlaToOnScreen(deeplink))
        }
    }

    override val viewStateObserver: Observer<FenlaToViewState> =
        Observer { state -> renderState(state) }

    override val sideEffectObserver: Observer<OneShotValue<FenlaToAction>> =
        Observer { sideEffect -> handleSideEffect(sideEffect) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.content.icon.setImageResource(R.drawable.ic_spot_monocle_illustration)
        binding.content.titleText.setText(R.string.fenlaTo_guest_title)
        binding.content.bodyText.setText(R.string.fenlaTo_guest_subtitle)
        binding.content.actionButton.setOnClickListener(LoginClickListener(this))
        binding.list.apply {
            adapter = this@FenlaToFragment.adapter
            layoutManager = LinearLayoutManager(context)

            val divider = resources.toSpacings.medium
            val itemSpacingDecoration = SpacingItemDecoration(divider, 0)
            addItemDecoration(itemSpacingDecoration)
            // Removing change animations.
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        // Runs after the list and guest content are configured, so each state rendered from here
        // on finds the views ready.
        bind(model, viewLifecycleOwner)
    }

    private fun renderState(state: FenlaToViewState) {
        val isGuestState = state is FenlaToViewState.Idle
        binding.content.root.setVisibleOrGone(isGuestState, false)

        val isResultState = state is FenlaToViewState.Result
        binding.list.setVisibleOrGone(isResultState, false)

        // This is null when the state is not a Result, and isNullOrEmpty then gives true. That is
        // why it is combined with isResultState below. Example: a Result with an empty list shows
        // the list and the empty group, while Idle shows only the guest content.
        val isEmptyState = (state as? FenlaToViewState.Result)?.fenlaTo.isNullOrEmpty()
        val emptyViewIsVisible = (isResultState && isEmptyState)
        binding.group.setVisibleOrGone(emptyViewIsVisible, false)

        if (state is FenlaToViewState.Result) {
            adapter.setItems(state.fenlaTo)
        }
    }

    private fun handleSideEffect(sideEffect: OneShotValue<FenlaToAction>) {
        // consume can yield null, and the last branch treats that as a no-op.
        when (val action = sideEffect.consume()) {
            FenlaToAction.Refresh -> {
                // Starts login for the favorite sellers source with request code 1, and the result
                // comes back to this fragment under that code.
                startActivityForResult(
                    loginRouter.createIntent(AuthenticationSource.FAVORITE_SELLERS, true, null),
                    1
                )
            }

            FenlaToAction.Retry -> {
                // Removing the deep link keeps later onResume calls from sending it again.
                arguments?.remove("deep_link_url")
            }

            is FenlaToAction.OpenUserProfile -> {
                startActivity(
                    userProfileRouter.createIntent(
                        action.sellerId, action.sellerName, null, null
                    )
                )
            }

            is FenlaToAction.ShowError -> {
                binding.root.let {
                    snackbarProxy.createSnackbar(0, action.message, it).show()
                }
            }

            null -> Unit
        }
    }
}
