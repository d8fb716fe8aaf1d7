/*
 * A ViewModel with no members; the SavedStateHandle is only a constructor parameter.
 */
package it.subito.mviarchitecture.dummy

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class DummyViewModelFactory(handle: SavedStateHandle) : ViewModel()
