/*
 * Fixes ActivityResultHolder's type arguments to Intent, AccessFineLocationState and Fragment
 * without adding members.
 */
package app.ui.fragment;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.intent4.ActivityResultHolder;

import it.subito.autocomplete.api.domain.AccessFineLocationState;

public abstract class FragmentIntentResultContract extends ActivityResultHolder<Intent, AccessFineLocationState, Fragment> {
}
