/*
 * Shows a full-screen dialog that cannot be cancelled and embeds PickBuyerFragment so the seller
 * can choose a buyer. The dialog's arguments become a PickBuyerParams, which is copied into the
 * child fragment's arguments. Each child listener callback maps to one BuyerState, which
 * finishWithResult publishes under REQUEST_KEY before dismissing.
 */
package it.subito.trust.impl.pab

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import app.trade.buyer.BuyerState
import app.ui.navigation2.setPadding
import app.ui3.argumentLazy
import cactus.tokens.toSpacings
import com.fenlelia.trust.feedback.input.ui.PickBuyerFragment
import databinding.PickABuyerDialogBinding
import feedback.input.model.PickBuyerParams
import it.subito.trust.impl.R

/**
 * A [DialogFragment] implementation that hosts the UI logic to ask seller for selecting the
 * buyer.
 */
internal class PickABuyerDialogFragmentImpl : DialogFragment() {

    init {
        // With cancelable false, back presses and taps outside do not close the dialog, so it ends
        // only through the close button or a child callback.
        isCancelable = false
    }

    private val userSdrn by argumentLazy<String>(ARG_USER_SDRN)
    private val itemSdrn by argumentLazy<String>(ARG_ITEM_SDRN)
    private val itemTitle by argumentLazy<String>(ARG_ITEM_TITLE)

    private var binding: PickABuyerDialogBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.setBackgroundDrawableResource(R.drawable.bg_pick_a_buyer_dialog)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return PickABuyerDialogBinding.inflate(inflater, container).also { binding = it }.root
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog's window exists, so the window stretches to the full
        // screen instead of the default dialog size.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding!!.closeButton) {
            setPadding(
                resources.toSpacings.itemSpacing
            )
            // Closing here sends no fragment result, so a result listener receives nothing rather
            // than a BuyerState.
            setOnClickListener { dismiss() }
        }

        val params = PickBuyerParams(
            sellerId = userSdrn,
            itemId = itemSdrn,
            itemTitle = itemTitle,
            itemPictureUrl = null,
            segmentId = "subito-pick-a-buyer"
        )
        val fragment = PickBuyerFragment().apply {
            arguments = Bundle().apply {
                putString("sellerId", params.sellerId)
                putString("itemId", params.itemId)
                putString("itemTitle", params.itemTitle)
                // The picture URL is always null here, so this key holds null.
                putString("itemPictureUrl", params.itemPictureUrl)
                putString("segmentId", params.segmentId)
            }
            setListener(object : PickBuyerFragment.Listener {

                // Back and skip both report EmptyBuyersList.
                override fun onBack() = finishWithResult(BuyerState.EmptyBuyersList)

                override fun onSkip() = finishWithResult(BuyerState.EmptyBuyersList)

                override fun onNotFound() = finishWithResult(BuyerState.TradeAlreadyExist)

                override fun onNoBuyer() = finishWithResult(BuyerState.BuyerNotInList)

                // A null id becomes GenericError; for example, "42" becomes BuyerSelected("42").
                override fun onBuyerPicked(buyerId: String?) = finishWithResult(
                    buyerId?.let { BuyerState.BuyerSelected(it) } ?: BuyerState.GenericError()
                )
            })
        }

        // Using replace keeps a single child in the container if this view is created again.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    private fun finishWithResult(result: BuyerState) {
        // The result is set before dismiss, under REQUEST_KEY, with the BuyerState stored at
        // RESULT_KEY.
        setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to result))
        dismiss()
    }

    companion object {

        private const val ARG_USER_SDRN = "user_sdrn"
        private const val ARG_ITEM_SDRN = "item_sdrn"
        private const val ARG_ITEM_TITLE = "item_title"
        private const val RESULT_KEY = "pick_a_buyer_result"
        /**
         * This is the only public key, so code outside this class can listen for results with it.
         */
        const val REQUEST_KEY = "pick_a_buyer_request"
    }
}
