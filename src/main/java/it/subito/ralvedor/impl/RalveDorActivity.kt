package it.subito.ralvedor.impl

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import logging2.AndroidInjection
import ads2.Category2
import app.ui3.ActivityBytesDefaultDelegate
import vertical.VerticalInteractor
import io.reactivex.subjects.BehaviorSubject
import search3.fromBytes
import search3.toBytes
import radius.RalveDorLayoutBinding
import it.subito.vertical.api.Vertical
import javax.inject.Inject
import app.vertical.StateSource
import app.vertical.VerticalProvider
import verticals.VerticalSource

class RalveDorActivity : AppCompatActivity(),
    StateSource,
    VerticalSource {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { RalveDorLayoutBinding.inflate(layoutInflater) }
    /**
     * Reads the search bytes under "radius_distance", or null when the launching intent has none.
     */
    private val adSearch by ActivityBytesDefaultDelegate(this, "radius_distance", null, ByteArray::fromBytes)
    private val verticalProvider = VerticalProvider(0)

    override val verticalSubject: BehaviorSubject<Vertical> = verticalProvider.verticalSubject

    @Inject
    lateinit var verticalInteractor: VerticalInteractor

    /**
     * Falls back to the all-categories id when there is no search or it has no first category.
     */
    override val vertical: Vertical
        get() = verticalInteractor.findVertical(adSearch?.firstCategory ?: Category2.TUTTE_LE_CATEGORIE.id)

    override fun refreshVertical() {
        verticalProvider.refreshVertical()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate, which may recreate fragments, so verticalInteractor is
        // set by then.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        supportFragmentManager.commit {
            setReorderingAllowed(true)
            add(
                R.id.container,
                RalveDorFragment::class.java,
                adSearch?.let { bundleOf("radius_distance" to it.toBytes()) },
                null
            )
        }
        verticalProvider.setVerticalOwner(this)
    }
}
