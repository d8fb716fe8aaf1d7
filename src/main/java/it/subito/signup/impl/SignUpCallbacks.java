package it.subito.signup.impl;

/**
 * Declares no members; it only marks types as sign-up callbacks.
 */
public interface SignUpCallbacks {}
