/*
 * Empty marker interface: implementing it adds a type, no methods.
 */
package it.subito.mviarchitecture.api;

public interface MVISideEffect {
}
