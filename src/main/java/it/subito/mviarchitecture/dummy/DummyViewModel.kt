/*
 * Declares an empty ViewModel subclass with no state, members or behaviour.
 */
package it.subito.mviarchitecture.dummy

import androidx.lifecycle.ViewModel

class DummyViewModel : ViewModel()
