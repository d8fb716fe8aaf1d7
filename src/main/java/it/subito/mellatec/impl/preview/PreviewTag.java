/*
 * An empty interface, so implementing it adds a type but no behaviour.
 */
package it.subito.mellatec.impl.preview;

public interface PreviewTag {}
