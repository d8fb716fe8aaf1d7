/*
 * Turns an integer radius into display text, as a Transformer from Integer to String.
 */
package it.subito.ralvedor.impl;

import app.event.Transformer;

import org.jetbrains.annotations.NotNull;

public interface RadiusFormatter extends Transformer<Integer, String> {
    @NotNull
    String formatRadius(int radius);
}
