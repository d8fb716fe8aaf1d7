/*
 * Hosts the radius-selection screen. It decodes an optional search from bytes under the key
 * "radius_distance", inflates its layout and adds RalveDorFragment to the container, passing that
 * search's bytes on as the fragment's arguments. It also acts as the vertical source: getVertical
 * resolves the vertical from the search's first category, or from the all-categories id when there
 * is no search. State and reset are delegated to a VerticalProvider2, which is given this activity
 * as its owner after the fragment is added.
 */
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
import app.vertical.VerticalProvider2

class RalveDorActivity : AppCompatActivity(),
    StateSource,
    VerticalProvider {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { RalveDorLayoutBinding.inflate(layoutInflater) }
    private val adSearch by ActivityBytesDefaultDelegate(this, "radius_distance", null, ByteArray::fromBytes)
    private val verticalProvider = VerticalProvider2()

    override fun getStateSubject(): BehaviorSubject<Vertical> = verticalProvider.getStateSubject()

    @Inject
    lateinit var verticalInteractor: VerticalInteractor

    override fun getVertical(): Vertical =
        verticalInteractor.findVertical(adSearch?.firstCategory ?: Category2.TUTTE_LE_CATEGORIE.id)

    override fun reset() {
        verticalProvider.reset()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that verticalInteractor is already set when
        // restored fragments are recreated there.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        supportFragmentManager.commit {
            setReorderingAllowed(true)
            // The arguments are null when no search was passed, so the fragment then starts
            // without an initial location.
            add(
                R.id.radius_search_container,
                RalveDorFragment::class.java,
                adSearch?.let { bundleOf("radius_distance" to it.toBytes()) },
                null
            )
        }
        verticalProvider.setVerticalOwner(this)
    }
}
