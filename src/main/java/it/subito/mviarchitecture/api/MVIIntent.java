/*
 * Empty marker interface; MVIMapper bounds its input type to it.
 */
package it.subito.mviarchitecture.api;

public interface MVIIntent {
}
