package app.launch

import android.content.Intent
import android.net.Uri
import android.os.Bundle

interface IntentFactory {
    /**
     * LaunchRequest is sealed, so an exhaustive `when` over it in an implementation stops
     * compiling when a new subclass is added. That makes each new launch type get an explicit
     * mapping to an Intent.
     */
    fun toIntent(request: LaunchRequest): Intent

    /**
     * Represents the launch events and all the data they need.
     */
    sealed class LaunchRequest {
        /**
         * Class representing the event of opening the app after an error
         */
        sealed class ErrorLaunch : LaunchRequest() {
            /**
             * Opening the app by a link after an error
             */
            data class ErrorUri(val uri: Uri, val origin: Uri?) : ErrorLaunch() {
                /**
                 * This prints "FromError" rather than the class name. It is the only variant whose
                 * text differs from its sibling ErrorDeepLink's format.
                 */
                override fun toString(): String = "FromError(uri=$uri, origin=$origin)"
            }

            /**
             * DeepLink for opening the app
             */
            data class ErrorDeepLink(val uri: Uri, val origin: Uri?) : ErrorLaunch() {
                /**
                 * Six deep-link classes across the families print the same "FromDeepLink(...)"
                 * text. The string cannot tell them apart, so match on the type, not on toString.
                 * Equality still differs: data class equals checks the class, so an ErrorDeepLink
                 * never equals a SharedDeepLink with the same uri and origin.
                 */
                override fun toString(): String = "FromDeepLink(uri=$uri, origin=$origin)"
            }

            /**
             * For opening the app without a link
             */
            data object ErrorDefault : ErrorLaunch() {
                /**
                 * This replaces the data object's generated name. Five Default objects in
                 * different families all print "Default".
                 */
                override fun toString(): String = "Default"
            }
        }

        /**
         * Class representing the event of opening the app to work with ads
         */
        sealed class AdLaunch : LaunchRequest() {
            /**
             * This class indicates that the user followed a link.
             *
             * @param uri deep link.
             * @param origin URI of the source, may be absent.
             */
            data class AdDeepLink(val uri: Uri, val origin: Uri?) : AdLaunch() {
                override fun toString(): String = "FromDeepLink(uri=$uri, origin=$origin)"
            }

            /**
             * This class indicates that the user followed an ad edit deep link.
             *
             * @param urn ad identifier.
             * @param uri deep link data.
             * @param origin URI of the deep link source, may be absent.
             */
            data class AdEditDeepLink(
                val uri: Uri,
                val origin: Uri?,
                val urn: String,
                val version: String?,
                val category: String?,
                val isEditRefuse: Boolean
            ) : AdLaunch() {
                /**
                 * urn is printed first, unlike the constructor order, and every field is included.
                 */
                override fun toString(): String = "FromEditAdDeepLink(urn=$urn, uri=$uri, version=$version, " +
                        "category=$category, isEditRefuse=$isEditRefuse, origin=$origin)"
            }

            /**
             * This class indicates that the user followed an ad promotion [uri].
             *
             * @param urn ad identifier.
             * @param uri promote deep link data.
             * @param origin URI of the deep link source, may be absent.
             */
            data class AdPromoteDeepLink(
                val urn: String,
                val uri: Uri,
                val origin: Uri?
            ) : AdLaunch() {
                override fun toString(): String = "FromPromoteAdDeepLink(urn=$urn, uri=$uri, origin=$origin)"
            }

            /**
             * For opening the app without a link.
             */
            data object AdDefault : AdLaunch() {
                override fun toString(): String = "Default"
            }

            /**
             * Opening the app through AppsFlyer.
             */
            data object AdAppsFlyer : AdLaunch() {
                /**
                 * This overrides the generated "AdAppsFlyer" so log text keeps the "From..."
                 * prefix used by the link variants.
                 */
                override fun toString(): String = "FromAppsFlyer"
            }
        }

        /** App start event with [bundle] data */
        data class StartLaunch(val bundle: Bundle) : LaunchRequest() {
            /**
             * Bundle does not override equals. Two StartLaunch values are therefore equal only
             * when they hold the same Bundle instance, not when their contents match.
             */
            override fun toString(): String = "Start(bundle=$bundle)"
        }

        /** Messages opening event */
        data object MessagingLaunch : LaunchRequest() {
            override fun toString(): String = "Messaging"
        }

        /** Class representing the event of opening the app from Shared links */
        sealed class SharedLaunch : LaunchRequest() {
            /** Shared DeepLink opening the app */
            data class SharedDeepLink(val uri: Uri, val origin: Uri?) : SharedLaunch() {
                override fun toString(): String = "FromDeepLink(uri=$uri, origin=$origin)"
            }

            /** For opening the app without a link */
            data object SharedDefault : SharedLaunch() {
                override fun toString(): String = "Default"
            }
        }

        /** Class representing the deep link event of opening the app by an internal link */
        sealed class InAppLaunch : LaunchRequest() {
            /** inAppDeepLink for opening the app */
            data class InAppDeepLink(val uri: Uri, val origin: Uri?) : InAppLaunch() {
                override fun toString(): String = "FromDeepLink(uri=$uri, origin=$origin)"
            }

            /** For opening the app without a link */
            data object InAppDefault : InAppLaunch() {
                override fun toString(): String = "Default"
            }
        }

        /** Class representing the deep link event of opening the app by an external link */
        sealed class ExternalLaunch : LaunchRequest() {
            /** deepLink for opening the app */
            data class ExternalDeepLink(val uri: Uri, val origin: Uri?) : ExternalLaunch() {
                override fun toString(): String = "FromDeepLink(uri=$uri, origin=$origin)"
            }

            /** For opening the app without a link */
            data object ExternalDefault : ExternalLaunch() {
                override fun toString(): String = "Default"
            }
        }

        /** Class representing the event of opening the app by a referral program link */
        sealed class ReferralLaunch : LaunchRequest() {
            /** Referral program deepLink of the app */
            data class ReferralDeepLink(val uri: Uri, val origin: Uri?) : ReferralLaunch() {
                override fun toString(): String = "FromDeepLink(uri=$uri, origin=$origin)"
            }

            /** For opening the app without a link, the default */
            data object ReferralDefault : ReferralLaunch() {
                override fun toString(): String = "Default"
            }
        }
    }
}
