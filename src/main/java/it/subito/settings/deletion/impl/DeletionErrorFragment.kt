/*
 * Shows a fixed error layout for the deletion flow. It needs no injection or arguments, so the
 * activity creates it with its constructor.
 */
package it.subito.settings.deletion.impl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class DeletionErrorFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_deletion_error, container, false)
}
