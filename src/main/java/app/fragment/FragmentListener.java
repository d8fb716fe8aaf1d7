/*
 * Callbacks for a fragment being shown, dismissed or failing with an AdInErrorType, plus a
 * loading-state toggle.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

import it.subito.adin.impl.renbeto.error.AdInErrorType;

import org.jetbrains.annotations.NotNull;

public interface FragmentListener {
    void onFragmentShown(@NotNull Fragment fragment);

    void onFragmentError(@NotNull Fragment fragment, @NotNull AdInErrorType error);

    void setLoading(boolean loading);

    void onFragmentDismissed(@NotNull Fragment fragment);
}
