/*
 * Three-valued flag that lets an unknown state be kept apart from on and off.
 */
package app.toggle

enum class TriState { ON, OFF, UNKNOWN }
