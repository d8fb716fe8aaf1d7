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
     * Представляет события запуска и все необходимые для них данные.
     */
    sealed class LaunchRequest {
        /**
         * Класс, представляющий событие открытия приложения после ошибки
         */
        sealed class ErrorLaunch : LaunchRequest() {
            /**
             * Открытие приложения по ссылке после ошибки
             */
            data class ErrorUri(val uri: Uri, val origin: Uri?) : ErrorLaunch() {
                /**
                 * This prints "FromError" rather than the class name. It is the only variant whose
                 * text differs from its sibling ErrorDeepLink's format.
                 */
                override fun toString(): String = "FromError(uri=$uri, origin=$origin)"
            }

            /**
             * DeepLink для открытия приложения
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
             * Для открытия приложения без ссылки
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
         * Класс, представляющий событие открытия приложения для работы с объявлениями
         */
        sealed class AdLaunch : LaunchRequest() {
            /**
             * Данный класс указывает, что пользователь перешел по ссылке.
             *
             * @param uri deep link.
             * @param origin URI источника, может отсутствовать.
             */
            data class AdDeepLink(val uri: Uri, val origin: Uri?) : AdLaunch() {
                override fun toString(): String = "FromDeepLink(uri=$uri, origin=$origin)"
            }

            /**
             * Данный класс указывает, что пользователь перешел по deep link редактирования объявления.
             *
             * @param urn идентификатор объявления.
             * @param uri данные deep link.
             * @param origin URI источника deep link, может отсутствовать.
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
             * Данный класс указывает, что пользователь перешел по [uri] продвижения объявления.
             *
             * @param urn идентификатор объявления.
             * @param uri данные promote deep link.
             * @param origin URI источника deep link, может отсутствовать.
             */
            data class AdPromoteDeepLink(
                val urn: String,
                val uri: Uri,
                val origin: Uri?
            ) : AdLaunch() {
                override fun toString(): String = "FromPromoteAdDeepLink(urn=$urn, uri=$uri, origin=$origin)"
            }

            /**
             * Для открытия приложения без ссылки.
             */
            data object AdDefault : AdLaunch() {
                override fun toString(): String = "Default"
            }

            /**
             * Открытие приложения через AppsFlyer.
             */
            data object AdAppsFlyer : AdLaunch() {
                /**
                 * This overrides the generated "AdAppsFlyer" so log text keeps the "From..."
                 * prefix used by the link variants.
                 */
                override fun toString(): String = "FromAppsFlyer"
            }
        }

        /** Событие запуска приложения с данными [bundle] */
        data class StartLaunch(val bundle: Bundle) : LaunchRequest() {
            /**
             * Bundle does not override equals. Two StartLaunch values are therefore equal only
             * when they hold the same Bundle instance, not when their contents match.
             */
            override fun toString(): String = "Start(bundle=$bundle)"
        }

        /** Событие открытия сообщений */
        data object MessagingLaunch : LaunchRequest() {
            override fun toString(): String = "Messaging"
        }

        /** Класс, представляющий событие открытия приложения из Shared ссылок */
        sealed class SharedLaunch : LaunchRequest() {
            /** Shared DeepLink открытия приложения */
            data class SharedDeepLink(val uri: Uri, val origin: Uri?) : SharedLaunch() {
                override fun toString(): String = "FromDeepLink(uri=$uri, origin=$origin)"
            }

            /** Для открытия приложения без ссылки */
            data object SharedDefault : SharedLaunch() {
                override fun toString(): String = "Default"
            }
        }

        /** Класс, представляющий событие deep link открытия приложения внутренней ссылкой */
        sealed class InAppLaunch : LaunchRequest() {
            /** inAppDeepLink для открытия приложения */
            data class InAppDeepLink(val uri: Uri, val origin: Uri?) : InAppLaunch() {
                override fun toString(): String = "FromDeepLink(uri=$uri, origin=$origin)"
            }

            /** Для открытия приложения без ссылки */
            data object InAppDefault : InAppLaunch() {
                override fun toString(): String = "Default"
            }
        }

        /** Класс, представляющий событие deep link открытия приложения внешней ссылкой */
        sealed class ExternalLaunch : LaunchRequest() {
            /** deepLink для открытия приложения */
            data class ExternalDeepLink(val uri: Uri, val origin: Uri?) : ExternalLaunch() {
                override fun toString(): String = "FromDeepLink(uri=$uri, origin=$origin)"
            }

            /** Для открытия приложения без ссылки */
            data object ExternalDefault : ExternalLaunch() {
                override fun toString(): String = "Default"
            }
        }

        /** Класс, представляющий событие открытия приложения по ссылке реферальной программы */
        sealed class ReferralLaunch : LaunchRequest() {
            /** deepLink приложения реферальной программы */
            data class ReferralDeepLink(val uri: Uri, val origin: Uri?) : ReferralLaunch() {
                override fun toString(): String = "FromDeepLink(uri=$uri, origin=$origin)"
            }

            /** Для открытия приложения без ссылки, по умолчанию */
            data object ReferralDefault : ReferralLaunch() {
                override fun toString(): String = "Default"
            }
        }
    }
}
