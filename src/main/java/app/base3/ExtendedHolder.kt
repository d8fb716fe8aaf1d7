/*
 * Both constructors call BaseHolder's Int constructor, passing 0.
 */
package app.base3

internal open class ExtendedHolder : BaseHolder {
    constructor() : super(0)

    constructor(value: Int) : super(0)
}
