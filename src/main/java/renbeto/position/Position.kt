/*
 * Enumerates three positions: BEFORE, AFTER and NO.
 */
package renbeto.position

enum class Position { BEFORE, AFTER, NO }
