/*
 * Declares what PickBuyerPresenter needs of its screen: listing leads, switching between loading,
 * content, error and empty states, toggling submit, handling the dialog and reporting the picked
 * user.
 */
package com.fenlelia.trust.feedback.input.ui

import android.content.Context
import feedback.input.model.UserLeadViewModel

/**
 * The pick-a-buyer screen as [PickBuyerPresenter] drives it.
 */
internal interface PickBuyerView {
    fun getContext(): Context?
    fun showLeads(leads: List<UserLeadViewModel>)
    fun showContent()
    fun showLoading()
    fun showError()
    fun showEmptyState()
    fun hideEmptyState()
    fun enableSubmit()
    fun disableSubmit()
    fun onDismissed()
    fun dismissDialog()
    fun showDialog()
    fun notifyUserSelected(userId: String?)
}
