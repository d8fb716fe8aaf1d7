package it.subito.fenvetor.impl

import ads2.Ad
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.tracking.event.Tracker2
import welvilia.WelviLiaApi

class FenveTorViewModelFactory(
    private val ad: Ad,
    private val fenveTorService: WelviLiaApi,
    private val fenveTorLogoResolver: FenveTorLogoResolverImpl,
    private val tracker: Tracker2,
) : ViewModelProvider.Factory {


    /**
     * Ignores modelClass and always builds FenveTorViewModelImpl, so it can only serve requests
     * for that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
            FenveTorViewModelImpl(
                ad,
                fenveTorService,
                fenveTorLogoResolver,
                tracker
            ) as T
}
