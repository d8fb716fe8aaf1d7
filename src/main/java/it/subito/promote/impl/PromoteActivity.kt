/*
 * Hosts PromoteFragment under a toolbar, building the fragment's arguments from intent extras on
 * first creation and reusing the fragment found by tag after recreation. Back presses from both
 * the system and the toolbar's close icon are tracked before default back handling runs.
 */
package it.subito.promote.impl

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.ui.binding7.LinearFrameBinding
import logging2.AndroidInjection
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.impl.talvitec.BackButtonRecapEvent
import it.subito.promote.impl.talvitec.PromoteFragment
import javax.inject.Inject
import promote.api.decodeAdPromoteProperties
import promote.api.encodeAdPromoteProperties
import app.tracking.event.Tracker2

/**
 * The activity that embeds the [PromoteFragment].
 */
class PromoteActivity : AppCompatActivity() {

    @Inject
    lateinit var tracker: Tracker2

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        LinearFrameBinding.inflate(layoutInflater)
    }

    private lateinit var promoteFragment: PromoteFragment

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        tracker.track(BackButtonRecapEvent())
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection fills tracker before super.onCreate, which may restore fragments.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)

        with(binding.toolbar) {
            setTitle(R.string.pull_up)
            setNavigationIcon(R.drawable.close_24_purple_new_new)
            // Routing the close icon through onBackPressed means it is tracked the same way as a
            // system back press.
            setNavigationOnClickListener { onBackPressed() }
        }

        // After recreation the fragment manager has already restored the fragment under this tag,
        // so the intent extras are only decoded when no fragment exists yet.
        promoteFragment = supportFragmentManager
            .findFragmentByTag("KEY_PROMOTE_FRAGMENT_TAG") as? PromoteFragment
            ?: run {
                // Throws IllegalStateException if the extra is missing or decodes to null.
                val promoteDetailProperties = checkNotNull(
                    intent.getByteArrayExtra("KEY_AD_PROPERTY")
                    ?.decodeAdPromoteProperties()
                ) { "no ad properties provided to PromoteActivity" }

                // A missing extra, or one that is not a PromoteEntryPoint, falls back to
                // MANAGE_ADS.
                val entryPoint = intent.getParcelableExtra<Parcelable>(
                    "KEY_ENTRY_POINT"
                ) as? PromoteEntryPoint ?: PromoteEntryPoint.MANAGE_ADS

                PromoteFragment().apply {
                    arguments = bundleOf(
                        "KEY_PROMOTE_ENTRY_POINT" to entryPoint,
                        "KEY_AD_PROPERTY" to promoteDetailProperties.encodeAdPromoteProperties()
                    )
                }
            }

        // Uses the same tag as the lookup, so a later recreation finds this fragment again.
        supportFragmentManager.beginTransaction()
            .replace(binding.frameLayout.id, promoteFragment, "KEY_PROMOTE_FRAGMENT_TAG")
            .commit()
    }
}
