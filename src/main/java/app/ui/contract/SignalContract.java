/*
 * Marker interface that adds nothing beyond what StateSource declares.
 */
package app.ui.contract;

import app.vertical.StateSource;

public interface SignalContract extends StateSource {}
