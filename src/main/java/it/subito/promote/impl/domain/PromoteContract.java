/*
 * Declares no members, so implementing it adds no methods to a class.
 */
package it.subito.promote.impl.domain;

public interface PromoteContract {
}
