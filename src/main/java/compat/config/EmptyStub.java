/*
 * An empty final class with no members or behaviour.
 */
package compat.config;

public final class EmptyStub {
}
