/*
 * Builds an alert dialog that shows a favorite-threshold message inside an inflated text-view
 * layout, with a title, a positive button and a cancel button. Each button's clicks go to a
 * listener object constructed with this fragment. Dependencies are injected in onAttach, before
 * the dialog is created.
 */
package it.subito.favorites.impl.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import app.launch.IntentFactory
import bindings2.TextViewLayoutBinding
import favorites.FavoriteThresholdClickListener
import favorites.FavoriteThresholdClickListener2
import injection.FragmentInjector
import it.subito.favorites.impl.R
import javax.inject.Inject

class FavoriteThresholdDialogFragment : AppCompatDialogFragment() {

    @Inject lateinit var factory: IntentFactory

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach means the factory is set before any later lifecycle step
        // can read it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    private lateinit var binding: TextViewLayoutBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding is created again on every onCreateDialog call, so it can only be used after
        // this method has run.
        binding = TextViewLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        binding.textView.setText(R.string.favorite_ad_threshold_message)

        return AlertDialog.Builder(requireContext())
                .setView(binding.root)
                .setTitle(R.string.favorite_ad_threshold_title)
                .setPositiveButton(
                    R.string.favorite_ad_threshold_positive,
                    FavoriteThresholdClickListener(this)
                )
                .setNegativeButton(
                    R.string.cancel,
                    FavoriteThresholdClickListener2(this)
                )
                .create()
    }

}
