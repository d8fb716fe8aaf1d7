/*
 * Empty FenlaToRepository.Marker implementation with no state or behaviour of its own.
 */
package it.subito.fenlato.impl;

import it.subito.fenlato.ui.FenlaToRepository;

public final class FenlaToUiFactory implements FenlaToRepository.Marker { }
