/*
 * Shows a dialog that lists reasons for deleting an ad, lets the user pick one and confirm, and
 * leaves the decisions to a presenter. The fragment wires a single-choice list and a confirm
 * button to the presenter. The presenter calls back through the View methods to fill the list,
 * reveal the button, hide the progress bar, report errors or close. On deletion the dialog returns
 * RESULT_OK to its target, with the chosen reason wrapped by Parceler under KEY_DELETE_REASON when
 * one exists. Presenter state goes into the instance-state bundle, so a recreated dialog resumes
 * from that state instead of loading again.
 */
package it.subito.v2.account.userads

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import dagger.android.support.AndroidSupportInjection
import it.subito.R
import it.subito.common.ui.BaseDialogFragment
import it.subito.common.ui.views.ViewVisibility
import it.subito.credits.api.AppRatingRouter
import it.subito.networking.model.account.DeleteReason
import javax.inject.Inject
import org.parceler.Parcels

class DeleteReasonsDialogFragment : BaseDialogFragment(),
    DeleteReasonsContract.View,
    AdapterView.OnItemClickListener {

    @Inject
    lateinit var appRatingRouter: AppRatingRouter

    @Inject
    lateinit var presenter: DeleteReasonsContract.Presenter

    /**
     * Inflated without a parent and returned by getView, so every requireView() lookup here
     * searches this layout, even before the dialog is shown.
     */
    private val containerView: View by lazy { View.inflate(context, R.layout.dialog_delete_reasons, null) }

    // VARIABLES

    private lateinit var deleteReasonsAdapter: DeleteReasonsAdapter

    /**
     * setupListView must run before the presenter restores or loads, because showDeleteReasons
     * writes into the adapter that is created there.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        /// STARTUP
        setupListView()
        val savedState = savedInstanceState?.getParcelable<DeleteReasonsContract.DeleteReasonsState>(KEY_STATE)
        // Restoring and loading are exclusive: restoreState returns a non-null Unit, so
        // loadDeleteReasons runs only when no saved state exists.
        savedState?.let { presenter.restoreState(it) } ?: presenter.loadDeleteReasons()

        // LISTENER
        requireView().apply {
            findViewById<View>(R.id.confirmDeleteAdButton)
                .setOnClickListener {
                    presenter.onConfirmDeleteClicked()
                }
        }

        return AlertDialog.Builder(requireContext())
                .setTitle(R.string.dialog_delete_confirm_ads_title)
                .setView(containerView)
                .create()
    }

    private fun setupListView() {
        requireView().findViewById<ListView>(R.id.deleteReasonsListView)
            .apply { choiceMode = AbsListView.CHOICE_MODE_SINGLE }
        deleteReasonsAdapter = DeleteReasonsAdapter(requireContext())

        requireView().findViewById<ListView>(R.id.deleteReasonsListView)
            .apply { adapter = deleteReasonsAdapter }

        requireView().findViewById<ListView>(R.id.deleteReasonsListView)
            .apply { onItemClickListener = this@DeleteReasonsDialogFragment }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position lines up with the index in the list last passed to showDeleteReasons,
        // because the adapter holds exactly that list.
        presenter.onDeleteReasonSelected(position)
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so presenter and router are set before any later
        // callback uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun showDeleteReasons(deleteReasons: List<DeleteReason>) {
        deleteReasonsAdapter.apply {
            // Clearing first makes a repeated call replace the rows rather than append to them.
            clear()
            addAll(deleteReasons)
        }
    }

    override fun showConfirmDeleteButton() {
        ViewVisibility.setVisible(requireView().findViewById(R.id.confirmDeleteAdButton), true, false)
    }

    override fun hideProgressbar() {
        ViewVisibility.setVisible(requireView().findViewById(R.id.progressBar), false, false)
    }

    // The dialog content is inflated lazily and exposed as this fragment's view
    override fun getView(): View? = containerView

    override fun dismissDialog() {
        dismiss()
    }

    override fun dismissDialogOnAdDeletion(selectedDeleteReason: DeleteReason?) {
        // A null reason sends a plain RESULT_OK; otherwise the reason travels in a bundle. Both
        // paths dismiss afterwards.
        if (selectedDeleteReason == null) {
            sendResult(Activity.RESULT_OK)
        } else {
            targetDialogResult(Activity.RESULT_OK, Bundle().apply {
                putParcelable(KEY_DELETE_REASON, Parcels.wrap(selectedDeleteReason))
            })
        }
        dismiss()
    }

    override fun showAppRatingDialog() {
        appRatingRouter.showAppRating(requireFragmentManager())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(KEY_STATE, presenter.saveState())
        super.onSaveInstanceState(outState)
    }

    override fun displayGenericError() {
        Toast.makeText(activity, R.string.error_unable_to_load_delete_reasons, Toast.LENGTH_LONG).show()
        // Reports cancellation to the target but leaves dismissal to the presenter.
        sendResult(Activity.RESULT_CANCELED)
    }

    override fun onDestroyView() {
        // Detaching when the view is torn down keeps the presenter from calling view methods on a
        // dead layout.
        presenter.detach()
        super.onDestroyView()
    }

    /**
     * The -1 resource id is never used, because getView inflates its own row layout.
     */
    private class DeleteReasonsAdapter(context: Context) : ArrayAdapter<DeleteReason>(context, -1) {

        private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // The row layout's root must be a CheckedTextView, or the cast below throws.
            val view = layoutInflater.inflate(R.layout.item_account_userads_delete_reason, parent, false)

            (view as CheckedTextView).text = getItem(position)?.label
            return view
        }
    }

    companion object {

        /**
         * Public so the receiver of the result can read the wrapped reason from the bundle.
         */
        const val KEY_DELETE_REASON = "delete_reason"
        private const val KEY_STATE = "delete_reason_state"

        fun newInstance(): DeleteReasonsDialogFragment {
            return DeleteReasonsDialogFragment()
        }
    }
}
