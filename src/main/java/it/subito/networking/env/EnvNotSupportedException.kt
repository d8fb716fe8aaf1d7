/*
 * Subclass of Exception carrying no message, cause or extra state.
 */
package it.subito.networking.env

class EnvNotSupportedException : Exception()
