/*
 * Declares a Transformer that maps a non-null AdSearch to a String.
 */
package app.labels;

import app.event.Transformer;

import org.jetbrains.annotations.NotNull;

import search3.AdSearch;

public interface EventLabelMapper extends Transformer<AdSearch, String> {

  String transform(@NotNull AdSearch adSearch);
}
