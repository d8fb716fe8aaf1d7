/*
 * An open base class whose Int constructor delegates to the no-argument constructor.
 */
package ordering

open class OrderBase() {
    constructor(i: Int) : this()
}
