/*
 * Empty class with no members; instances carry no state.
 */
package app.factories;

public final class Holder {}
