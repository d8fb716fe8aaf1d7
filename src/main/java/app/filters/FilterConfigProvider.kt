package app.filters

import app.address.Provider2
import vertical.VerticalInteractor

/**
 * The filters screen's provider of the vertical lookup: a new [VerticalInteractor] on each get(), as the model's
 * provider builds its other helpers.
 */
object FilterConfigProvider : Provider2<VerticalInteractor> {
    @JvmStatic
    fun create(): FilterConfigProvider = this

    override fun get(): VerticalInteractor = VerticalInteractor()
}
