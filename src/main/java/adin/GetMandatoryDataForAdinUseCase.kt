package adin

import adin.model.AdInInput
import adin.model.AdInOutput
import adin.model.MandatoryDataError
import app.core.Either

/** Loads what the legacy wizard needs before it shows a category's form. */
interface GetMandatoryDataForAdinUseCase {
    suspend fun execute(input: AdInInput): Either<MandatoryDataError, AdInOutput>
}
