/*
 * Module class with no members, instantiated by ThreadModuleFactory.
 */
package it.subito.thread.impl;

public final class ThreadModule {
}
