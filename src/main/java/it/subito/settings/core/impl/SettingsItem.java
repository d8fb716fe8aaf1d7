/*
 * Declares no members, so any class can implement it as a marker.
 */
package it.subito.settings.core.impl;

public interface SettingsItem {
}
