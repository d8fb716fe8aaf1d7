/*
 * Chooses one of four actions on a target by integer case. Case 1 fills a preference screen with a
 * terms-of-service entry and, when a remote toggle allows it, a delete-account entry. Case 2
 * places a Placeable at the origin. Every other case registers a DelegatingHandler of kind 2 as
 * the success callback of an AsyncOperation. That routes the result to
 * GalleryImageHolder.handleImageResult, so the target must then be a GalleryImageHolder.
 */
package ad.targeting

import androidx.compose.ui.layout.Placeable
import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import app.async.AsyncOperation
import feature.toggles.FeatureFlags
import it.subito.mellatec.impl.preview.GalleryImageHolder
import it.subito.settings.core.impl.R
import it.subito.settings.core.impl.SimplePreference
import it.subito.settings.core.impl.privacy.PrivacySettingsFragment

// One-argument callback; [kind] selects the action run on [target].
class SettingsScreenInitializer(
    private val target: Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> AdParamsMapper.normalizedSearchOrNull(target as AdParamsMapper, p1 as String)
            1 -> {
                // The argument must be a PreferenceScreen, and preferences appear in the order
                // they are added: terms of service first, then delete account.
                val screen = p1 as PreferenceScreen
                SimplePreference::class.java.let {
                    val pref = if (it == SimplePreference::class.java) {
                        SimplePreference(screen.context, null).apply {
                            // These keys identify the preferences on the screen, so changing them
                            // changes how each entry is looked up elsewhere.
                            key = "setting_key_tos"
                            title = context.getString(R.string.preference_title_terms_of_service)
                        }
                    } else {
                        Preference(screen.context, null) as SimplePreference
                    }
                    screen.addPreference(pref)
                }
                // The target must be a PrivacySettingsFragment. The delete-account entry is added
                // only when the resolved configuration toggle reports userDeletion as true.
                if (FeatureFlags.resolve((target as PrivacySettingsFragment).settingsConfigurationToggle).userDeletion) {
                    SimplePreference::class.java.let {
                        val pref = if (it == SimplePreference::class.java) {
                            SimplePreference(screen.context, null).apply {
                                key = "setting_key_delete_account"
                                title = context.getString(R.string.preference_title_delete_account)
                            }
                        } else {
                            Preference(screen.context, null) as SimplePreference
                        }
                        screen.addPreference(pref)
                    }
                }
                Unit
            }
            2 -> {
                // Unlike placeRelative in DelegatingHandler, place does not mirror x for
                // right-to-left layouts.
                with(p1 as Placeable.PlacementScope) {
                    (target as Placeable).place(0, 0)
                }
                Unit
            }
            else -> {
                (p1 as AsyncOperation).setOnSuccess(DelegatingHandler(target as GalleryImageHolder, 2))
                Unit
            }
        }
    }
}
