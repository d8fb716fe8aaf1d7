/*
 * Keeps an AdDetailBlocksBinding in a package-visible final field that is set once at
 * construction.
 */
package it.subito.addetail.impl.ui;

import addetail.viewbinding.AdDetailBlocksBinding;

public final class AdDetailHolder
{
	final AdDetailBlocksBinding component;

	AdDetailHolder(AdDetailBlocksBinding adDetailComponent)
	{
		component = adDetailComponent;
	}
}
