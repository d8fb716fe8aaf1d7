/*
 * Empty final class whose instances carry no state beyond their identity.
 */
package app.di.singletons;

public final class Item {
}
