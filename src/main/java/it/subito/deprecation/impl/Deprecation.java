/*
 * Declares an empty final class with no fields or methods, so it carries no state or behaviour.
 */
package it.subito.deprecation.impl;

public final class Deprecation {
}
