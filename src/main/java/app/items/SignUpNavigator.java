/*
 * Extends the towns autocomplete router with three location steps: building a settings Intent from
 * a Geo, opening a location dialog from a Fragment, and writing a Geo into a sign-up text field.
 */
package app.items;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import it.subito.common.ui.widget.CactusTextField;
import it.subito.networking.models.geo.Geo;
import it.subito.signup.impl.SignUpActivity;
import it.subito.userdata.impl.UserDataSettingsFragment;

import org.jetbrains.annotations.NotNull;

public interface SignUpNavigator extends it.subito.search.api.TownsAutocompleteRouter {
    @NotNull
    Intent createSettingsIntent(@NotNull UserDataSettingsFragment context, @NotNull Geo geo, boolean hasVas);
    void openLocationDialog(@NotNull Fragment fragment, @NotNull Geo city, boolean hasVas);
    void fillLocationField(@NotNull SignUpActivity context, @NotNull CactusTextField locationTextField, @NotNull Geo geo);
}
