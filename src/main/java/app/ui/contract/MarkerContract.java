/*
 * Marker interface that adds no members to VerticalProvider.
 */
package app.ui.contract;

import app.vertical.VerticalProvider;

public interface MarkerContract extends VerticalProvider {}
