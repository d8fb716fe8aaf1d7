/*
 * Empty marker interface that declares no members for implementers to supply.
 */
package it.subito.transactions.impl.actions.typ;

public interface TypeAction {
}
