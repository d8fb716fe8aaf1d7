/*
 * Works out the current user's subscription status from the session, the user info and the active
 * subscriptions. A user who is not logged in gives Left NotLogged, and a logged-in user with
 * invalid info gives Right Private. Any other logged-in user gives Right Pro, built by retrievePro
 * from two lookups. First it reads the subscription category ids. If there are any, it then finds
 * the subset enabled for multi-gestionali from the rollout config and, for rollout categories
 * only, the capabilities repository. Errors from either repository do not propagate: they become
 * an empty list or false.
 */
package it.subito.subscription.impl

import app.core.Either
import app.model.info.NamedItem
import app.providers.MultiGestionaliCategoriesRolloutConfig
import app.providers.MultiGestionaliCategoriesRolloutToggle
import app.subscription.SubscriptionFetcher
import app.subscription.SubscriptionSource
import it.subito.subscription.impl.capabilities.UserCapabilitiesRepository
import session.SessionState as SessionStatus
import session.credentials.SessionState

internal class GetUserSubscriptionStatusUseCaseImpl(
    private val userInfoProvider: NamedItem,
    private val sessionStatusProvider: SessionState,
    private val subscriptionsRepository: SubscriptionSource,
    private val multiGestionaliCategoriesRolloutToggle: MultiGestionaliCategoriesRolloutToggle,
    private val userCapabilitiesRepository: UserCapabilitiesRepository,
) : SubscriptionFetcher {

    override suspend fun load():
        Either<SubscriptionFetcher.UserState, SubscriptionFetcher.AccountType> {
            // The when has no else branch, so the compiler requires these two cases to cover every
            // session status.
            return when (val state = sessionStatusProvider.getSessionStatus()) {
                is SessionStatus.NotLoggedIn -> Either.Left(SubscriptionFetcher.UserState.NotLogged)
                is SessionStatus.LoggedIn -> {
                    // A logged-in user whose info is not valid is classed as Private without any
                    // subscription lookup.
                    if (!userInfoProvider.isValid()) {
                        Either.Right(SubscriptionFetcher.AccountType.Private)
                    } else {
                        // Valid users always become Pro, even when they have no active
                        // subscription categories.
                        Either.Right(retrievePro(state))
                    }
                }
            }
    }

    private suspend fun retrievePro(loggedIn: SessionStatus.LoggedIn): SubscriptionFetcher.AccountType {
        with(loggedIn) {
            val supportedSubscriptionCategories: List<String> =
                fetchSubscriptionCategoriesId(userId = userId)
            // With no subscription categories the rollout toggle is never evaluated.
            val multiGestionaliCategories =
                if (supportedSubscriptionCategories.isEmpty()) emptyList()
                else fetchMultiGestionaliCategoriesId(
                    userId = userId,
                    userSubscriptionCategories = supportedSubscriptionCategories
                )

            return SubscriptionFetcher.AccountType.Pro(
                categories = supportedSubscriptionCategories,
                multiGestionaliCategories = multiGestionaliCategories
            )
        }
    }

    /**
     * @see MultiGestionaliCategoriesRolloutConfig
     */
    private suspend fun fetchMultiGestionaliCategoriesId(
        userId: String,
        userSubscriptionCategories: List<String>
    ): List<String> {
        val config = multiGestionaliCategoriesRolloutToggle.evaluate()
        val supportedCategories = config.supportedCategories
        val eligibleCategories = config.eligibleCategories
        val rolloutCategories = config.rolloutCategories

        // The method stops early when there are no supported categories, or when there are neither
        // eligible nor rollout categories.
        if (supportedCategories.isEmpty() ||
            (eligibleCategories.isEmpty() && rolloutCategories.isEmpty())
        )
            return emptyList()

        val userSubscriptionCategoriesSet = userSubscriptionCategories.toSet()
        val multiGestionaliCategories = mutableListOf<String>()

        // The user must hold at least one supported category. For example, supported {A} and user
        // {B} give an empty result.
        val isUserSubscribeToAnyEligibleCategories =
            (supportedCategories intersect userSubscriptionCategoriesSet).isNotEmpty()

        if (!isUserSubscribeToAnyEligibleCategories)
            return multiGestionaliCategories.distinct()

        // Eligible categories are granted directly, but only the ones the user actually holds.
        val userEligibleCategories =
            (eligibleCategories intersect userSubscriptionCategoriesSet).toList()

        if (userEligibleCategories.isNotEmpty()) multiGestionaliCategories.addAll(userEligibleCategories)

        val hasUserRolloutCategories =
            (rolloutCategories intersect userSubscriptionCategoriesSet).toList().isNotEmpty()

        // Example: eligible {A}, rollout {B,C}, user {A,B}. A is added first, and B then triggers
        // the migration check. A migrated user gets [A,B,C], and an unmigrated one gets [A].
        if (hasUserRolloutCategories) {
            if (isUserMigratedToMultiGestionali(userId = userId)) {
                // The whole rollout list is added, including categories the user does not hold,
                // such as C in the example above.
                multiGestionaliCategories.addAll(rolloutCategories)
            }
        }

        // distinct drops a category that appears in both the eligible and rollout lists.
        return multiGestionaliCategories.distinct()
    }

    /**
     * If the capabilities lookup fails, the user is treated as not migrated.
     */
    private suspend fun isUserMigratedToMultiGestionali(userId: String): Boolean =
        userCapabilitiesRepository.isUserMigratedToMultiGestionale(userId = userId)
            .fold(
                ifLeft = { false },
                ifRight = { it }
            )

    private suspend fun fetchSubscriptionCategoriesId(userId: String): List<String> {
        val subscriptions = subscriptionsRepository.getActiveUserSubscriptions(userId)

        // Category ids are collected across all active subscriptions and deduplicated. A failed
        // lookup yields an empty list, so the user becomes Pro with no categories.
        return subscriptions
            .map { subscriptionList ->
                subscriptionList
                    .flatMap { it.categories }
                    .map { category -> category.id }
                    .distinct()
            }
            .fold(
                ifLeft = { emptyList() },
                ifRight = { it }
            )
    }
}
