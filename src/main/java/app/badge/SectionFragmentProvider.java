/*
 * Supplies three non-null Fragments, one each for a first, second and third tab.
 */
package app.badge;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

public interface SectionFragmentProvider {

    @NotNull
    Fragment getFirstTab();

    @NotNull
    Fragment getSecondTab();

    @NotNull
    Fragment getThirdTab();
}
