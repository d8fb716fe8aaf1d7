/*
 * Fixes ActivityResultHolder's type arguments to String, AccessFineLocationState and Fragment and
 * adds no members.
 */
package app.ui.fragment;

import androidx.fragment.app.Fragment;

import app.intent4.ActivityResultHolder;

import it.subito.autocomplete.api.domain.AccessFineLocationState;

public abstract class FragmentStringResultContract extends ActivityResultHolder<String, AccessFineLocationState, Fragment> {
}
