/*
 * Decides at app launch where an incoming link should navigate. The raw URI is resolved against
 * its origin URL into a DeepLink2, reported to the callback, and then turned into an intent; if
 * there is no intent, nothing is navigated. Otherwise the code returns either that single intent
 * or a task stack built from it plus intents for the link's back stack.
 */
package it.subito.deeplink.impl.usecase

import android.content.Intent
import app.deeplink.DeepLinkResolver as BackStackRetriever
import feature.toggles.FeatureFlags
import it.subito.deeplink.impl.DeepLink2
import app.deeplink.DeepLinkStackFactory
import it.subito.deeplink.impl.resolution.DeepLinkResolver
import it.subito.deeplink.impl.resolution.IntentResolver
import app.login.navigation.ExternalNavigation
import app.login.navigation.LoginInputMapper
import ad.toggles.DeepLinkNavigationFixToggle
import app.factory3.DeepLinkCallback

class ResolveLaunchLinkUseCaseImpl(
    private val deepLinkToDestinationResolver: DeepLinkResolver,
    private val destinationToIntentResolver: IntentResolver,
    private val tracker: DeepLinkCallback,
    private val backStackRetriever: BackStackRetriever,
    private val backStackCreator: DeepLinkStackFactory,
    private val deeplinkNavigationFixEnabled: DeepLinkNavigationFixToggle
) : LoginInputMapper {

    /**
     * This represents the logic used at app launch time to determine which DeepLinks / Intents are
     * necessary for correctly populate the current task.
     */
    override suspend fun execute(input: LoginInputMapper.LoginInput): ExternalNavigation {
        val deepLink = deepLinkToDestinationResolver.resolve(
            deeplink = input.rawUri,
            parentDeeplink = input.originUrl
        ) as DeepLink2

        // Tracking runs before intent resolution, so links that yield no intent are still
        // reported.
        tracker.handleDeepLink(deepLink)

        val intent = destinationToIntentResolver
            .resolveIntent(deepLink)
            ?: return ExternalNavigation.None

        // When the app is already running and the toggle is enabled, the back stack is skipped and
        // only the target intent is delivered.
        if (input.appAlreadyRunning && FeatureFlags.isEnabled(deeplinkNavigationFixEnabled)) {
            return ExternalNavigation.Single(intent)
        }

        // Back-stack links whose intent cannot be resolved are dropped, not treated as a failure
        // of the launch.
        val backStacks: List<Intent> = backStackRetriever.resolve(deepLink)
            .mapNotNull { destinationToIntentResolver.resolveIntent(it) }


        val taskStack = backStackCreator.createTaskStack(intent, backStacks)
        return ExternalNavigation.Task(taskStack)
    }
}
