package it.subito.selvora.impl.filtersactivity;

import app.mvi.MviViewModel;

/**
 * Binds the MVI view model to SelvoRaViewState, SelvoRaEffect and
 * SelvoRaViewIntent.
 */
public interface SelvoRaViewModel
		extends MviViewModel<SelvoRaViewState, SelvoRaEffect, SelvoRaViewIntent> { }
