/*
 * Empty marker interface with no methods for implementers to supply.
 */
package it.subito.mviarchitecture.api;

public interface MVIState {
}
