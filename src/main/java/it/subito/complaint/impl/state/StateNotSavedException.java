package it.subito.complaint.impl.state;

/**
 * Signals that a state could not be saved.
 */
public final class StateNotSavedException extends Exception {}
