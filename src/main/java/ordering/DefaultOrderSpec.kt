/*
 * An open OrderSpec constructed through its Int constructor with zero.
 */
package ordering

open class DefaultOrderSpec : OrderSpec(0)
