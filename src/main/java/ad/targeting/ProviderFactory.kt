package ad.targeting

import app.address.Provider2
import app.promote.infomapping.TalviTecGroupMapper

/** Provides the package picker's group info mapper (the title, text and animation of a paid options group). */
class ProviderFactory(private val mapper: () -> TalviTecGroupMapper) : Provider2<TalviTecGroupMapper> {

    override fun get(): TalviTecGroupMapper = mapper()
}
