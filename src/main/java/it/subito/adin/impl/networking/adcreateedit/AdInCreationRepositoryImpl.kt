/*
 * Wraps the ad creation API: it creates or edits an ad and returns its id, and it loads a
 * category's form configuration. The loaded configuration is merged with the locally stored field
 * ids, labels and hints into an ordered list of form items. Create and edit send the session id
 * when one is available, and their network errors are mapped to CreateAdError. Loading a
 * configuration builds the query, fetches it, forces one field required for one category, then
 * builds the form items. A missing local configuration or label throws and is caught as a parsing
 * error.
 */
package it.subito.adin.impl.networking.adcreateedit

import app.core.Either
import ads2.Category2
import category.data.CategoryDataSource
import it.subito.adin.impl.renbeto.datamodel.formconfiguration.remote.Config
import it.subito.adin.impl.renbeto.datamodel.formconfiguration.remote.FormItemConfiguration
import it.subito.adin.impl.renbeto.datamodel.formconfiguration.remote.FormItemValue
import java.util.Locale
import ad.listing.ListingType
import network.ConnectionError
import network.HttpError
import network.NetworkError
import app.network.errorMessage
import app.network.hasStatusCode
import app.network.isBadRequest
import app.network.isForbidden
import app.network.isNetworkFailure
import app.network.isUnauthorized
import app.search.state.SessionRepository
import typology.InvalidatingTypology

internal class AdInCreationRepositoryImpl(
    private val service: AdInCreationApi,
    private val tmxSessionIdProvider: SessionRepository,
    private val adInFormConfigurationRepository: CategoryDataSource
) : AdInCreationRepository {

    override suspend fun createAd(
        userId: String,
        request: AdRequest
    ): Either<CreateAdError, String> {
        // getOrNull means a failed session lookup does not stop creation; the request is sent with
        // a null session id instead.
        val tmxSessionId = tmxSessionIdProvider.getSessionId().getOrNull()
        return service.createAd(tmxSessionId, userId, request)
            .mapLeft { it.toErrorType() }
            .map { it.ad.id }
    }

    override suspend fun getConfiguration(
        userId: String,
        categoryId: String,
        type: ListingType,
        isShippable: Boolean?,
        typology: InvalidatingTypology?
    ): Either<AdConfigurationError, Config> {
        // The query always has "type" as the lowercase ListingType name; "item_shippable" is added
        // only when isShippable is non-null, and a typology adds its own key and id.
        val request = buildMap {
            put("type", type.name.lowercase(Locale.ROOT))
            isShippable?.let { put("item_shippable", it.toString()) }
            if (typology != null) {
                put(typology.typologyKey, typology.typologyId)
            }
        }

        // Returns early on failure: network failures become ConfigurationNetworkError and every
        // other error becomes GenericConfigurationError.
        val incomingConfig = when (val response = service.getCategoryConfiguration(userId, categoryId, request)) {
            is Either.Right -> response.value
            is Either.Left -> return Either.Left(
                if (response.value.isNetworkFailure()) {
                    AdConfigurationError.ConfigurationNetworkError.INSTANCE
                } else {
                    AdConfigurationError.GenericConfigurationError.INSTANCE
                }
            )
        }

        // Only for the ABBIGLIAMENTO_ACCESSORI category, fashion_brand is made required whatever
        // the remote flag says; other fields and categories are kept as received.
        val fixedConfig = if (categoryId == Category2.ABBIGLIAMENTO_ACCESSORI.id) {
            val fields = incomingConfig.fields.mapValues {
                if (it.key == "fashion_brand") it.value.asRequired()
                else it.value
            }
            incomingConfig.copy(fields = fields)
        } else {
            incomingConfig
        }

        // Exceptions thrown while building the form items, such as an empty local configuration or
        // a missing label, end up as LocalConfigurationParsingError rather than propagating.
        return try {
            Either.Right(
                Config(
                    maxImages = fixedConfig.images.max,
                    isPro = fixedConfig.isPro,
                    widgetsConfiguration = buildFormItems(
                        categoryId,
                        fixedConfig.fields,
                        fixedConfig.valueLists
                    )
                )
            )
        } catch (e: Exception) {
            Either.Left(AdConfigurationError.LocalConfigurationParsingError.INSTANCE)
        }
    }

    override suspend fun editAd(
        userId: String,
        adId: String,
        version: String,
        request: AdRequest
    ): Either<CreateAdError, String> {
        // Uses the same session-id handling and error mapping as createAd, but sends the request
        // as a new version of an existing ad.
        val tmxSessionId = tmxSessionIdProvider.getSessionId().getOrNull()
        return service.createAdVersion(tmxSessionId, userId, adId, version, request)
            .mapLeft { it.toErrorType() }
            .map { it.ad.id }
    }

    private fun buildFormItems(
        categoryId: String,
        valueFields: Map<String, Field>,
        valueLists: Map<String, List<ItemValueList>>
    ): List<FormItemConfiguration> {
        // The local field list decides both which remote fields are kept and the order they appear
        // in.
        val formConfigurationFields = adInFormConfigurationRepository.getFields(categoryId)
        val formConfigIds = formConfigurationFields.map { formConfigField -> formConfigField.id }

        // Throws instead of returning an empty form. getConfiguration runs this inside
        // a try, so it surfaces as LocalConfigurationParsingError.
        if (formConfigurationFields.isEmpty()) error("Configuration not found for $categoryId")

        // Drop the fields that the local form configuration doesn't know
        val fields = if (formConfigIds.containsAll(valueFields.keys)) {
            // When every remote key is known locally, the map is used as is and the filter is
            // skipped.
            valueFields
        } else {
            valueFields.filterKeys {
                formConfigIds.contains(it)
            }
        }
        // Example: local ids [a, b, c] and remote fields {c, a, x} give x dropped, then items
        // ordered a, c.
        return fields.asSequence()
            .map(toFormItemConfiguration(categoryId, valueLists))
            .sortedWith(FormItemOrderComparator(ArrayList(formConfigIds)))
            .toList()
    }

    /**
     * Returns a function so it can be passed straight to map; a missing label throws, the hint may
     * be null, and a field with no value list gets an empty one.
     */
    private fun toFormItemConfiguration(categoryId: String, valueLists: Map<String, List<ItemValueList>>) =
        fun(fieldEntry: Map.Entry<String, Field>): FormItemConfiguration {
            val field = fieldEntry.value
            val fieldName = fieldEntry.key
            val fieldComparison = adInFormConfigurationRepository.getFieldLabel(categoryId, fieldName)
                ?: error("Missing label for field $fieldName")
            val placeholder = adInFormConfigurationRepository.getFieldHint(categoryId, fieldName)
            return FormItemConfiguration(
                isRequired = field.required,
                id = fieldName,
                label = fieldComparison,
                valueList = valueLists[fieldName]?.map { FormItemValue(it.label, it.value, it.description) }
                    ?: emptyList(),
                placeholder = placeholder,
                default = field.defaultValue
            )
        }

    // Orders the form items as the local form configuration lists them
    private class FormItemOrderComparator(
        private val order: ArrayList<String>
    ) : Comparator<FormItemConfiguration> {
        /**
         * Ids missing from order would get index -1 and sort first, but buildFormItems has already
         * filtered those out.
         */
        override fun compare(o1: FormItemConfiguration, o2: FormItemConfiguration): Int =
            order.indexOf(o1.id).compareTo(order.indexOf(o2.id))
    }

    private fun NetworkError.toErrorType(): CreateAdError =
        when {
            // Branch order matters: only a 429 with this exact message means the pro monthly
            // limit, other 429s fall through, and 400/401/403 are checked before 422 and the
            // generic HTTP case.
            hasStatusCode(429) && errorMessage() == "PANACEA:pro-over-monthly-insertion" -> {
                CreateAdError.ProUserOverMonthlyThreshold.INSTANCE
            }
            this is ConnectionError -> CreateAdError.NetworkError.INSTANCE
            isBadRequest() -> CreateAdError.InvalidRequestError.INSTANCE
            isUnauthorized() || isForbidden() -> CreateAdError.UnloggedError.INSTANCE
            this is HttpError && code == 422 -> CreateAdError.ValidationError.INSTANCE
            this is HttpError -> CreateAdError.UnknownHttpError.INSTANCE
            else -> CreateAdError.UnknownError.INSTANCE
        }
}
