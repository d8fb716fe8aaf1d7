/*
 * Open base class that can be built with no arguments or one Int.
 */
package app.base3

internal open class BaseHolder {
    constructor()

    constructor(value: Int)
}
