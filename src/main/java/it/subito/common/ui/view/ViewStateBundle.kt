package it.subito.common.ui.view

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A view's saved state: the bundle holds the view's own values and, under "view_super_state", the
 * state of its superclass.
 */
@Parcelize
class ViewStateBundle(val bundle: Bundle) : Parcelable
