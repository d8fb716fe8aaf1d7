/*
 * Drops deprecated analytics events and strips deprecated parameters from the remaining ones,
 * using rules read from the JSON payload of the settings returned by ActionSpan.findSettings.
 * initialize must run first. It sets enabled and fills the shared rules and deprecatedEventNames;
 * until then filterParameters and removeDeprecatedEvents return without changing anything. Each
 * public entry point returns early when BelveRa.isShielded is true, and passes any Throwable to
 * BelveRa.report instead of throwing.
 */
package app.events.deprecation

import androidx.annotation.RestrictTo
import appevents.AppEvent
import belvera.BelveRa
import app.holder.AppHolder
import org.json.JSONObject
import app.functions.ActionSpan
import tasks.SdkPreferences

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object DeprecatedEventFilter {
    private var enabled = false
    private val rules = ArrayList<DeprecatedEventRule>()
    private val deprecatedEventNames = HashSet<String>()

    @JvmStatic
    fun initialize() {
        if (BelveRa.isShielded(DeprecatedEventFilter::class.java)) return
        try {
            // Set before loading, so filtering is on even when the payload is missing or fails to
            // parse; it then works with whatever was loaded, possibly nothing.
            enabled = true
            loadRules()
        } catch (t: Throwable) {
            BelveRa.report(DeprecatedEventFilter::class.java, t)
        }
    }

    @Synchronized
    private fun loadRules() {
        if (BelveRa.isShielded(this)) return
        try {
            val settings = ActionSpan.findSettings(AppHolder.getContext(), false) ?: return
            val payload = settings.getPayload()
            if (payload == null || payload.length <= 0) return

            val json = JSONObject(payload)
            // Only rules is reset here. It is then rebuilt from each top-level key of the payload.
            rules.clear()
            val iterator = json.keys()
            while (iterator.hasNext()) {
                val eventName = iterator.next()
                // getJSONObject throws JSONException when the value is not an object. The
                // Exception catch swallows it, and the rules read before that key are kept.
                val eventInfo = json.getJSONObject(eventName) ?: continue

                // A fully deprecated event gets no parameter rule. An event without the flag gets
                // a rule, whose parameter list stays empty when deprecated_param is absent, so it
                // removes nothing.
                if (eventInfo.optBoolean("is_deprecated_event")) {
                    deprecatedEventNames.add(eventName)
                } else {
                    val deprecatedParams = eventInfo.optJSONArray("deprecated_param")
                    val rule = DeprecatedEventRule(eventName, ArrayList())
                    if (deprecatedParams != null) {
                        rule.deprecateParams = SdkPreferences.parseParams(deprecatedParams)
                    }
                    rules.add(rule)
                }
            }
        } catch (e: Exception) {
            // Ignored
        } catch (t: Throwable) {
            BelveRa.report(this, t)
        }
    }

    @JvmStatic
    fun filterParameters(eventName: String, parameters: HashMap<String, String>) {
        if (BelveRa.isShielded(DeprecatedEventFilter::class.java)) return
        try {
            if (!enabled) return
            // The keys are copied so entries can be removed from parameters while looping. For
            // example, a rule for "purchase" listing "coupon" turns {coupon, value} into {value}.
            val paramKeys = ArrayList(parameters.keys)
            val rulesCopy = ArrayList(rules)
            for (rule in rulesCopy) {
                // Every rule whose name matches is applied, so duplicate rules for one event each
                // remove their own parameters.
                if (rule.eventName != eventName) continue
                for (key in paramKeys) {
                    if (rule.deprecateParams.contains(key)) {
                        parameters.remove(key)
                    }
                }
            }
        } catch (t: Throwable) {
            BelveRa.report(DeprecatedEventFilter::class.java, t)
        }
    }

    @JvmStatic
    fun removeDeprecatedEvents(events: ArrayList<AppEvent>) {
        if (BelveRa.isShielded(DeprecatedEventFilter::class.java)) return
        try {
            if (!enabled) return
            // The iterator's remove edits the caller's list in place, which avoids a concurrent
            // modification error during the loop.
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (deprecatedEventNames.contains(event.name)) {
                    iterator.remove()
                }
            }
        } catch (t: Throwable) {
            BelveRa.report(DeprecatedEventFilter::class.java, t)
        }
    }

    class DeprecatedEventRule(val eventName: String, var deprecateParams: ArrayList<String>)
}
