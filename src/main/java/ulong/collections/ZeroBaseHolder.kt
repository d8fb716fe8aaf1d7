/*
 * Open subclass of IntBaseHolder that always calls its Int constructor with zero.
 */
package ulong.collections

open class ZeroBaseHolder : IntBaseHolder(0)
