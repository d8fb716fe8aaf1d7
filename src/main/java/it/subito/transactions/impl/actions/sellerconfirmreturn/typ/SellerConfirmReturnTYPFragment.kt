/*
 * Shows the seller confirm return screen and connects it to its model through MVI. onAttach
 * injects dependencies, and onViewCreated then binds the model to the view's lifecycle and draws a
 * Compose scaffold. The scaffold's two buttons send view intents to the model. Side effects come
 * back through ActivityFinishObserver, which closes the activity. The MviView2 members are
 * delegated to an MviViewModel2 instance.
 */
package it.subito.transactions.impl.actions.sellerconfirmreturn.typ

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.compose.actions.rememberInputAction
import app.event.OneShotValue
import injection.FragmentInjector
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.fenbenex.SellerConfirmReturnTypScaffold
import app.transactions.sellerconfirmreturn.DefaultSellerConfirmReturnTyp
import app.transactions.sellerconfirmreturn.SellerConfirmReturnTypRouter
import app.ui.binding3.ComposeWrapperBinding
import it.subito.common.ui.viewBinding
import app.ui.theme.CorporateTheme
import it.subito.transactions.impl.R

internal class SellerConfirmReturnTYPFragment :
    Fragment(R.layout.fragment_seller_confirm_return_typ),
    MviView<DefaultSellerConfirmReturnTyp, FenbeNexType, SellerConfirmReturnTYPViewIntent>,
    MviView2<DefaultSellerConfirmReturnTyp, FenbeNexType, SellerConfirmReturnTYPViewIntent> by MviViewModel2<DefaultSellerConfirmReturnTyp, FenbeNexType, SellerConfirmReturnTYPViewIntent>() {

    /**
     * The binding wraps the fragment's view, so use it only while that view exists, from
     * onViewCreated onward.
     */
    private val binding: ComposeWrapperBinding by viewBinding(ComposeWrapperBinding::bind)

    override val sideEffectObserver: Observer<OneShotValue<FenbeNexType>> =
        ActivityFinishObserver(this)
    /**
     * This is lateinit, so reading it before assignment throws
     * UninitializedPropertyAccessException. onViewCreated reads it, so it must be set by then.
     */
    lateinit var model: SellerConfirmReturnTypRouter

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the fields are filled before the framework
        // callbacks that follow.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passing viewLifecycleOwner ties the binding to the view's lifecycle, not the fragment's,
        // which can outlive its view.
        MviBinder.bind(this, model, viewLifecycleOwner)

        binding.composeView.setContent {
            CorporateTheme {
                SellerConfirmReturnTypScaffold(
                    onButtonClick = rememberInputAction(model, SellerConfirmReturnTYPViewIntent.OnButtonClick),
                    onToolbarButtonClick = rememberInputAction(model, SellerConfirmReturnTYPViewIntent.OnToolbarButtonClick),
                )
            }
        }
    }
}
