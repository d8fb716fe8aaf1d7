package app.zenvenor.bridge

import ads2.Ad
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import it.subito.addetail.impl.ui.blocks.zenvenor.ZenveNorModelImpl

class ZenveNorModelFactory internal constructor(private val adData: Ad, private val owner: ZenveNorViewBinder) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and always builds ZenveNorModelImpl, so asking for another ViewModel
        // type fails on the cast.
        return ZenveNorModelImpl(adData, owner.getCtaConfigurationUseCase) as T
    }
}
