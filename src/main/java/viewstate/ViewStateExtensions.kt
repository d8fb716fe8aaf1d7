package viewstate

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import it.subito.common.ui.view.ViewStateBundle

/** The superclass state kept in a [ViewStateBundle]; any other state is handed on as it is. */
fun extractSuperState(state: Parcelable?): Parcelable? =
    if (state is ViewStateBundle) BundleCompat.getParcelable(state.bundle, "view_super_state", Parcelable::class.java)
    else state

/** The view's own values from a [ViewStateBundle], or null for any other state. */
fun extractStateBundle(state: Parcelable?): Bundle? = (state as? ViewStateBundle)?.bundle
