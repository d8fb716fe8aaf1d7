/*
 * Carries category, entry point and page strings, with a compact toString.
 */
package app.ad.model

data class InputModel(val category: String, val entryPoint:String,val page: String) {
    override fun toString(): String = "Input(category=$category, entryPoint=$entryPoint, page=$page)"
}
