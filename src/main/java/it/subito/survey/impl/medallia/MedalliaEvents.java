package it.subito.survey.impl.medallia;

/**
 * Marker interface with no members.
 */
public interface MedalliaEvents {
}
