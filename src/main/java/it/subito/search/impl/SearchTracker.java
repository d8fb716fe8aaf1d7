/*
 * Empty interface that declares no methods and serves only as a type.
 */
package it.subito.search.impl;

public interface SearchTracker {
}
