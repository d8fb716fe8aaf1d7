/*
 * Empty marker type with no state, created fresh by EmptyStateProvider_Factory.get.
 */
package it.subito.fenlato.impl.list;

public final class FenlaToPlaceholder {
}
