/*
 * Abstract Fragment base that forwards the given layout resource to Fragment.
 */
package it.subito.saved.api

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

abstract class SavedSectionsFragment(@LayoutRes layoutResId: Int) : Fragment(layoutResId)
