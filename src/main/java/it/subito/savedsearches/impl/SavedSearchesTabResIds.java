/*
 * Holds two fixed int values in a public, mutable static array.
 */
package it.subito.savedsearches.impl;

public final class SavedSearchesTabResIds {
    public static int[] tabResIds = {2130969366, 2130970555};
}
