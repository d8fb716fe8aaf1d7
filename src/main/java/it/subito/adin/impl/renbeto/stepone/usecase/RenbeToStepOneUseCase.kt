/*
 * Runs the first step of ad insertion. It requires a user id and rejects users over the category
 * ad threshold. When a toggle allows it, it also blocks Pro accounts subscribed to the auto
 * category. It then loads the shipping settings and the category configuration at the same time.
 * Each collaborator's failure is mapped into an InitialLoadError, and the either block stops at
 * the first raised error. So the checks run one after another, and the two parallel loads start
 * only after the checks pass.
 */
package it.subito.adin.impl.renbeto.stepone.usecase

import app.ad.schema.FieldGroupLookup
import app.network3.CategoryChecker
import app.network3.ConnectionType
import renravel.AdInExperimentToggle
import renravel.AdInProAutoForceMultigestionaleToggle
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.left
import arrow.core.raise.either
import arrow.core.right
import ads2.Category2 as Category
import it.subito.adin.impl.renbeto.stepone.usecase.InitialLoadUseCase.InitialLoadError.MissingConnectivityError
import it.subito.adin.impl.renbeto.stepone.usecase.InitialLoadUseCase.InitialLoadError.ProAutoForceMultigestionaleError
import it.subito.adin.impl.renbeto.stepone.usecase.InitialLoadUseCase.InitialLoadError.ServiceUnavailableError
import it.subito.adin.impl.renbeto.stepone.usecase.InitialLoadUseCase.InitialLoadError.ThresholdReachedError
import it.subito.adin.impl.renbeto.stepone.usecase.InitialLoadUseCase.InitialLoadError.UserNotLoggedError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import shipping.configuration.ConfigurationError
import shipping.configuration.ShippingConfigurationUseCase
import app.subscription.SubscriptionFetcher
import app.core.toArrow
import typology.InvalidatingTypology

class RenbeToStepOneUseCase(
    private val isOverCategoryAdsThresholdUseCase: CategoryChecker,
    private val getUserSubscriptionStatusUseCase: SubscriptionFetcher,
    private val configUseCase: FetchConfigUseCase,
    private val shippingUseCase: ShippingConfigurationUseCase,
    private val adinProAutoForceMultigestionaleToggle: AdInProAutoForceMultigestionaleToggle,
    private val adinFashionBrandFieldEnabled: AdInExperimentToggle,
) : InitialLoadUseCase {
    /**
     * Maps shipping failures into load errors: a network error becomes MissingConnectivityError,
     * while both an unknown error and a disabled configuration become ServiceUnavailableError.
     */
    private suspend fun executeShipping(
        categoryId: String,
        title: String?,
    ) = shippingUseCase
        .execute(
            ShippingConfigurationUseCase.Input(
                categoryId = categoryId,
                title = title,
            ),
        ).toArrow().mapLeft { error ->
            when (error) {
                is ConfigurationError.NetworkError -> MissingConnectivityError
                ConfigurationError.UnknownError -> ServiceUnavailableError
                is ConfigurationError.Disabled -> ServiceUnavailableError
            }
        }

    /**
     * Succeeds with Unit only when the checker returns false; a true result turns into
     * ThresholdReachedError.
     */
    private suspend fun checkOverThreshold(
        userId: String,
        categoryId: String,
    ): Either<InitialLoadUseCase.InitialLoadError, Unit> =
        isOverCategoryAdsThresholdUseCase
            .checkDeletable(CategoryChecker.Input(userId, categoryId)).toArrow()
            .mapLeft {
                // Only the network connection type counts as missing connectivity; every other
                // checker failure is reported as ServiceUnavailableError.
                when (it) {
                    ConnectionType.NetworkType.INSTANCE -> MissingConnectivityError
                    else -> ServiceUnavailableError
                }
            }.flatMap { overThresholdResult ->
                if (overThresholdResult) {
                    ThresholdReachedError.left()
                } else {
                    Unit.right()
                }
            }

    /**
     * Any failure while loading the subscription is reported as UserNotLoggedError, whatever its
     * cause.
     */
    private suspend fun checkProAutoAccount(): Either<InitialLoadUseCase.InitialLoadError, Unit> =
        getUserSubscriptionStatusUseCase
            .load().toArrow()
            .mapLeft { UserNotLoggedError }
            .flatMap { accountType ->
                when (accountType) {
                    is SubscriptionFetcher.AccountType.Pro -> {
                        // A Pro account fails only if its categories contain the auto id; Pro
                        // accounts without it and all non-Pro accounts pass.
                        if (accountType.categories.contains(Category.AUTO.id)) {
                            ProAutoForceMultigestionaleError.left()
                        } else {
                            Unit.right()
                        }
                    }
                    else -> Unit.right()
                }
            }

    override suspend fun process(
        input: InitialLoadUseCase.InitialLoadInput,
    ): Either<InitialLoadUseCase.InitialLoadError, InitialLoadUseCase.InitialLoadOutput> {
        val categoryId = input.categoryId
        return either {
            // A null user id raises UserNotLoggedError before any network call is made, so the
            // threshold check always receives a real id.
            checkOverThreshold(
                userId = input.userId ?: raise(UserNotLoggedError),
                categoryId = categoryId,
            ).bind()
            // The Pro account check runs only when the toggle's newAdinEnabled flag is set and the
            // category is auto; otherwise the subscription is never loaded.
            if (adinProAutoForceMultigestionaleToggle.evaluate().newAdinEnabled &&
                categoryId == Category.AUTO.id
            ) {
                checkProAutoAccount().bind()
            }
            // Because && short-circuits, the experiment toggle is evaluated only when the category
            // is ABBIGLIAMENTO_ACCESSORI.
            val fashionBrandEnabled =
                categoryId == Category.ABBIGLIAMENTO_ACCESSORI.id &&
                        adinFashionBrandFieldEnabled.evaluate()
            // A typology is kept only when its field name is a dependent field and the fashion
            // brand flag is on. Missing typology info, or any other case, yields null, and that
            // value is also returned as sourceNsa.
            val invalidatingTypology = input.typologyInfo?.let {
                if (FieldGroupLookup.isDependentField(it.categoryTypeFieldName) &&
                    fashionBrandEnabled
                ) {
                    InvalidatingTypology(it.categoryTypeId, it.categoryTypeFieldName)
                } else {
                    null
                }
            }
            val dispatcher = Dispatchers.Default

            // Shipping and configuration are loaded in parallel
            coroutineScope {
                // Calling bind inside each task lets a mapped error escape to the surrounding
                // either block, and the structured scope then cancels the other load that is still
                // running.
                val shippingConfiguration = async(dispatcher) {
                    executeShipping(
                        categoryId = categoryId,
                        title = input.title,
                    ).bind()
                }
                val configuration = async(dispatcher) {
                    // Uses the category id as the configuration id. Only this load can fail with
                    // NotLogged, which maps to UserNotLoggedError.
                    configUseCase.process(
                        FetchConfigUseCase.FetchConfigInput(configurationId = categoryId, invalidatingTypology = invalidatingTypology),
                    ).toArrow().mapLeft {
                        when (it) {
                            FetchConfigUseCase.FetchConfigError.Network -> MissingConnectivityError
                            FetchConfigUseCase.FetchConfigError.NotLogged -> UserNotLoggedError
                            FetchConfigUseCase.FetchConfigError.Unknown -> ServiceUnavailableError
                        }
                    }.bind()
                }
                // The output is built only after both tasks have been awaited, so it always holds
                // both loaded results.
                InitialLoadUseCase.InitialLoadOutput(
                    categoryId = categoryId,
                    shippingConfiguration = shippingConfiguration.await(),
                    configuration = configuration.await(),
                    sourceNsa = invalidatingTypology,
                )
            }
        }
    }
}
