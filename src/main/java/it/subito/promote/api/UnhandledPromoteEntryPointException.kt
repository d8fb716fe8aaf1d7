/*
 * Signals an entry point with no handling, naming the enum constant in the message.
 */
package it.subito.promote.api

class UnhandledPromoteEntryPointException(entryPoint: PromoteEntryPoint)
    : Exception("Tracking Cart Entry point not handled yet: ${entryPoint.name}")
