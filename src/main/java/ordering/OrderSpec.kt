/*
 * An open OrderBase subclass whose two constructors both pass zero to OrderBase's Int constructor.
 */
package ordering

open class OrderSpec : OrderBase {
    constructor() : super(0)

    constructor(i: Int) : super(0)
}
