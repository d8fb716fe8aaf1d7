package adin.model

/** Why the legacy wizard's mandatory data could not be loaded. */
sealed class MandatoryDataError {
    data object MissingConnectivity : MandatoryDataError()
    data object ServiceUnavailable : MandatoryDataError()
}
