/*
 * Open base class offering a no-argument constructor and one taking an Int.
 */
package ulong.collections

open class IntBaseHolder {
    constructor()
    constructor(base: Int)
}
