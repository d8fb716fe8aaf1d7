/*
 * Shows dialog fragments through a caller's FragmentManager, using each fragment's class name as
 * its tag.
 */
@file:JvmName("AlertDialogUtilsKt")

package com.fenlelia.messaging.core.common.ui.utils

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * JvmOverloads gives Java callers a variant without title.
 */
@JvmOverloads
fun showOkDialog(
    childFragmentManager: FragmentManager,
    message: String,
    buttonText: String,
    title: String? = null
) {
    val fragment = MessagingDialogFragment()
    val bundle = Bundle()
    // These keys must match the ones MessagingDialogFragment.onCreate reads. A null title is
    // stored as is.
    bundle.putString("DIALOG_FRAGMENT_TITLE", title)
    bundle.putString("DIALOG_FRAGMENT_MESSAGE", message)
    bundle.putString("DIALOG_FRAGMENT_BUTTON_TEXT", buttonText)
    fragment.arguments = bundle
    fragment.show(childFragmentManager, MessagingDialogFragment::class.java.name)
}

fun showIntegrationCloseDialog(childFragmentManager: FragmentManager, dialogFragment: DialogFragment) {
    dialogFragment.show(childFragmentManager, dialogFragment::class.java.name)
}
