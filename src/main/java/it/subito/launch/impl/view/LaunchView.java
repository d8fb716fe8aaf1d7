/*
 * Fixes MviViewModel's three type arguments for the launch screen to LaunchNavigation, Object and
 * LaunchViewIntent.
 */
package it.subito.launch.impl.view;

import app.mvi.MviViewModel;

public interface LaunchView extends MviViewModel<LaunchNavigation, Object, LaunchViewIntent> {
}
