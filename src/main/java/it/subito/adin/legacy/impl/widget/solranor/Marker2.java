package it.subito.adin.legacy.impl.widget.solranor;

/**
 * Marker interface implemented by step field views.
 */
public interface Marker2 {
}
