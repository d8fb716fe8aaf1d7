/*
 * Maps each MainRouter.Content case to an explicit Intent for MainActivity, built from the context
 * passed in. Most cases choose a screen through the "start_fragment" extra. WithUri-style cases
 * also set the intent data to the content's uri and add EXTRA_REFERRER only when a referrer
 * exists. Every SyvoNex case starts from createSyvoNexIntent and adds flags or edit and promote
 * extras on top. The Ad, WithBundle, Url and UrlOpen branches put no start_fragment extra of their
 * own.
 */
package it.subito.listing.impl

import android.content.Context
import android.content.Intent
import it.subito.main.impl.MainActivity
import router.MainRouter
import router.MainRouter.Content

class MainRouterImpl(
    applicationContext: Context
) : MainRouter {

    private val context = applicationContext

    /**
     * Shared by every SyvoNex branch so they all carry the same "start_fragment" value.
     */
    private fun createSyvoNexIntent(context: Context): Intent =
        Intent(context, MainActivity::class.java).putExtra(
            "start_fragment",
            "manage_ads",
        )

    /**
     * The when is an expression with no else, so it compiles only while it covers every Content
     * case; adding a Content subtype breaks the build until a branch is added here.
     */
    override fun createIntent(content: MainRouter.Content): Intent = when (content) {
        is Content.Ad.Default -> Intent(context, MainActivity::class.java)

        is Content.Ad.WithUri -> Intent(context, MainActivity::class.java).apply {
            // When referrer() returns null, EXTRA_REFERRER is left out of the intent entirely
            // rather than stored as null.
            data = content.uri()
            content.referrer()?.also { referrer ->
                putExtra(Intent.EXTRA_REFERRER, referrer)
            }
        }

        is Content.CalvoVia.Default -> Intent(context, MainActivity::class.java)
            .putExtra(
                "start_fragment",
                "ad_insertion",
            )

        is Content.CalvoVia.WithUri -> Intent(context, MainActivity::class.java)
            .putExtra(
                "start_fragment",
                "ad_insertion",
            )
            .apply {
                data = content.uri()
                content.referrer()?.also { referrer ->
                    putExtra(Intent.EXTRA_REFERRER, referrer)
                }
            }

        // Matched by value rather than with is, so this case is a single instance, not a type
        // carrying a uri.
        Content.Favorites.Default -> Intent(context, MainActivity::class.java)
            .putExtra(
                "start_fragment",
                "favorites",
            )

        is Content.Favorites.WithUri -> Intent(context, MainActivity::class.java)
            .putExtra(
                "start_fragment",
                "favorites",
            )
            .apply {
                data = content.uri()
                content.referrer()?.also { referrer ->
                    putExtra(Intent.EXTRA_REFERRER, referrer)
                }
            }

        // Default adds nothing beyond the shared "manage_ads" start_fragment value.
        Content.SyvoNex.Default -> createSyvoNexIntent(context)

        // FromAutologin and FromDeeplink differ only in which boolean extra is set to true; the
        // other SyvoNex branches leave both flags absent rather than false.
        Content.SyvoNex.FromAutologin ->
            createSyvoNexIntent(context)
                .putExtra("from_autologin", true)

        Content.SyvoNex.FromDeeplink ->
            createSyvoNexIntent(context)
                .putExtra("from_deeplink", true)

        is Content.SyvoNex.WithUri -> createSyvoNexIntent(context).apply {
            data = content.uri()
            content.referrer()?.also { referrer ->
                putExtra(Intent.EXTRA_REFERRER, referrer)
            }
        }

        Content.OpenMessagingInbox -> Intent(context, MainActivity::class.java)
            .putExtra(
                "start_fragment",
                "open_messaging_inbox"
            )

        Content.SavedSearches.Default -> Intent(context, MainActivity::class.java)
            .putExtra(
                "start_fragment",
                "saved_searches",
            )

        is Content.SavedSearches.WithUri -> Intent(context, MainActivity::class.java)
            .putExtra(
                "start_fragment",
                "saved_searches",
            )
            .apply {
                data = content.uri()
                content.referrer()?.also { referrer ->
                    putExtra(Intent.EXTRA_REFERRER, referrer)
                }
            }

        Content.Suggested.Default -> Intent(context, MainActivity::class.java)
            .putExtra(
                "start_fragment",
                "suggested",
            )

        is Content.Suggested.WithUri -> Intent(context, MainActivity::class.java)
            .putExtra(
                "start_fragment",
                "suggested",
            )
            .apply {
                data = content.uri()
                content.referrer()?.also { referrer ->
                    putExtra(Intent.EXTRA_REFERRER, referrer)
                }
            }

        is Content.WithBundle -> Intent(context, MainActivity::class.java)
            .apply {
                // Every entry of the caller's bundle is copied in, and no data uri or referrer is
                // set here, so the bundle alone decides what MainActivity receives.
                putExtras(content.bundle())
            }

        is Content.Url -> Intent(context, MainActivity::class.java)
            .apply {
                data = content.uri()
                // The same uri goes into both data and the "url_immediate_open" extra; the Url and
                // UrlOpen branches build identical intents.
                putExtra("url_immediate_open", content.uri())
                content.referrer()?.also { referrer ->
                    putExtra(Intent.EXTRA_REFERRER, referrer)
                }
            }

        is Content.UrlOpen -> Intent(context, MainActivity::class.java)
            .apply {
                data = content.uri()
                putExtra("url_immediate_open", content.uri())
                content.referrer()?.also { referrer ->
                    putExtra(Intent.EXTRA_REFERRER, referrer)
                }
            }

        is Content.SyvoNex.Edit -> createSyvoNexIntent(context)
            .apply {
                data = content.uri()
                content.referrer()?.also { referrer ->
                    putExtra(Intent.EXTRA_REFERRER, referrer)
                }
                // Edit and Promote store the ad id under the same "edit_promote_ad_id" key and
                // differ by setting from_edit or from_promote.
                putExtra("edit_promote_ad_id", content.promoteAdId())
                putExtra("from_edit", true)
                // version and category are optional and are omitted when null, while edit_refuse
                // is always written.
                content.version()?.also { editVersion ->
                    putExtra("edit_version", editVersion)
                }
                content.category()?.also { editCategory ->
                    putExtra("edit_category", editCategory)
                }
                putExtra("edit_refuse", content.refuse())
            }

        is Content.SyvoNex.Promote -> createSyvoNexIntent(context)
            .apply {
                data = content.uri()
                content.referrer()?.also { referrer ->
                    putExtra(Intent.EXTRA_REFERRER, referrer)
                }
                putExtra("edit_promote_ad_id", content.promoteAdId())
                putExtra("from_promote", true)
            }
    }
}
