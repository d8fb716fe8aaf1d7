/*
 * Interface combining VerticalProvider and StateSource that also exposes the ad detail UI state as
 * a non-null Ad.
 */
package it.subito.addetail.impl.ui;

import ads2.Ad;
import app.vertical.StateSource;
import app.vertical.VerticalProvider;

import org.jetbrains.annotations.NotNull;

public interface AdDetailComponent extends VerticalProvider, StateSource
{
	@NotNull 
	Ad getAdDetailUiState();
}
