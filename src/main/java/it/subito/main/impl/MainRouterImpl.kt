/*
 * Maps each launch request to an explicit Intent for MainActivity built on the application
 * context. The request kind picks a "start_fragment" extra. Deep-link variants also carry the
 * request's uri as intent data and, when present, its origin as EXTRA_REFERRER. Ad requests all
 * start from the "manage_ads" intent and add flags and edit parameters on top. A request kind
 * matched by no branch throws IllegalArgumentException.
 */
package it.subito.main.impl

import android.content.Context
import android.content.Intent
import app.launch.IntentFactory
import app.launch.IntentFactory.LaunchRequest

class MainRouterImpl(
    private val applicationContext: Context
) : IntentFactory {

    override fun toIntent(content: LaunchRequest): Intent {
        val intent = when (content) {
            is LaunchRequest.StartLaunch -> {
                // StartLaunch copies the request's bundle in as extras and sets no
                // "start_fragment" of its own.
                Intent(applicationContext, MainActivity::class.java).apply {
                    putExtras(content.bundle)
                }
            }

            LaunchRequest.MessagingLaunch -> {
                Intent(applicationContext, MainActivity::class.java).apply {
                    putExtra("start_fragment", "open_messaging_inbox")
                }
            }

            is LaunchRequest.ErrorLaunch.ErrorUri -> {
                // Only the uri error variant sets "from_deep_link_error". The deep-link error
                // variant carries just the uri and referrer, and ErrorDefault adds nothing at all.
                Intent(applicationContext, MainActivity::class.java).apply {
                    data = content.uri
                    putExtra("from_deep_link_error", true)
                    // The referrer is added only for a non-null origin; the same holds in every
                    // deep-link branch below.
                    content.origin?.let { putExtra(Intent.EXTRA_REFERRER, it) }
                }
            }
            is LaunchRequest.ErrorLaunch.ErrorDeepLink -> {
                Intent(applicationContext, MainActivity::class.java).apply {
                    data = content.uri
                    content.origin?.let { putExtra(Intent.EXTRA_REFERRER, it) }
                }
            }
            is LaunchRequest.ErrorLaunch.ErrorDefault -> {
                Intent(applicationContext, MainActivity::class.java)
            }

            // Default and deep-link variants of a family share one "start_fragment" value; the
            // deep-link variant only adds uri data and referrer.
            LaunchRequest.ReferralLaunch.ReferralDefault -> {
                Intent(applicationContext, MainActivity::class.java)
                    .apply {
                        putExtra("start_fragment", "suggested")
                    }
            }
            is LaunchRequest.ReferralLaunch.ReferralDeepLink -> {
                Intent(applicationContext, MainActivity::class.java)
                    .apply {
                        putExtra("start_fragment", "suggested")
                        data = content.uri
                        content.origin?.let { putExtra(Intent.EXTRA_REFERRER, it) }
                    }
            }

            LaunchRequest.SharedLaunch.SharedDefault -> {
                Intent(applicationContext, MainActivity::class.java)
                    .apply {
                        putExtra("start_fragment", "saved_searches")
                    }
            }
            is LaunchRequest.SharedLaunch.SharedDeepLink -> {
                Intent(applicationContext, MainActivity::class.java)
                    .apply {
                        putExtra("start_fragment", "saved_searches")
                        data = content.uri
                        content.origin?.let { putExtra(Intent.EXTRA_REFERRER, it) }
                    }
            }

            is LaunchRequest.ExternalLaunch.ExternalDefault -> {
                Intent(applicationContext, MainActivity::class.java)
                    .apply {
                        putExtra("start_fragment", "ad_insertion")
                    }
            }
            is LaunchRequest.ExternalLaunch.ExternalDeepLink -> {
                Intent(applicationContext, MainActivity::class.java)
                    .apply {
                        putExtra("start_fragment", "ad_insertion")
                        data = content.uri
                        content.origin?.let { putExtra(Intent.EXTRA_REFERRER, it) }
                    }
            }

            LaunchRequest.InAppLaunch.InAppDefault -> {
                Intent(applicationContext, MainActivity::class.java)
                    .apply {
                        putExtra("start_fragment", "favorites")
                    }
            }
            is LaunchRequest.InAppLaunch.InAppDeepLink -> {
                Intent(applicationContext, MainActivity::class.java)
                    .apply {
                        putExtra("start_fragment", "favorites")
                        data = content.uri
                        content.origin?.let { putExtra(Intent.EXTRA_REFERRER, it) }
                    }
            }

            LaunchRequest.AdLaunch.AdDefault -> {
                // Every ad request starts from createSyvoNexIntent, so all of them open
                // "manage_ads"; they differ only in the extras added on top.
                createSyvoNexIntent(applicationContext)
            }
            LaunchRequest.AdLaunch.AdAppsFlyer -> {
                // The AppsFlyer variant has no uri; only its boolean flag tells it apart from
                // AdDefault.
                createSyvoNexIntent(applicationContext)
                    .apply {
                        putExtra("from_appsflyer_deeplink", true)
                    }
            }
            is LaunchRequest.AdLaunch.AdDeepLink -> {
                createSyvoNexIntent(applicationContext)
                    .apply {
                        data = content.uri
                        content.origin?.let { putExtra(Intent.EXTRA_REFERRER, it) }
                    }
            }
            is LaunchRequest.AdLaunch.AdPromoteDeepLink -> {
                createSyvoNexIntent(applicationContext)
                    .apply {
                        data = content.uri
                        content.origin?.let { putExtra(Intent.EXTRA_REFERRER, it) }
                        // Promote and edit share the "edit_promote_urn" key and are told apart by
                        // "from_promote" versus "from_edit".
                        putExtra("edit_promote_urn", content.urn)
                        putExtra("from_promote", true)
                    }
            }
            is LaunchRequest.AdLaunch.AdEditDeepLink -> {
                createSyvoNexIntent(applicationContext)
                    .apply {
                        data = content.uri
                        content.origin?.let { putExtra(Intent.EXTRA_REFERRER, it) }
                        putExtra("edit_promote_urn", content.urn)
                        putExtra("from_edit", true)
                        // Version and category are added only when non-null, while "edit_refuse"
                        // is always written, as true or false.
                        content.version?.let { putExtra("edit_version", it) }
                        content.category?.let { putExtra("edit_category", it) }
                        putExtra("edit_refuse", content.isEditRefuse)
                    }
            }
            else -> {
                // Any request type matched by none of the branches above fails here instead of
                // producing a default intent.
                throw IllegalArgumentException("Given content is not recognized: $content")
            }
        }

        return intent
    }

    private fun createSyvoNexIntent(context: Context): Intent {
        return Intent(context, MainActivity::class.java)
            .apply {
                putExtra("start_fragment", "manage_ads")
            }
    }
}
