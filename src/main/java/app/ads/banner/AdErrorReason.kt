package app.ads.banner

/**
 * Reasons an ad failed to load or show, carried by LoadingFailureEvent. Reordering entries changes
 * their ordinal values, so appending new reasons keeps existing ordinals stable.
 */
enum class AdErrorReason {
    /**
     * The ad is unable to be shown due to an unknown error.
     */
    UnknownError,

    /**
     * The ad is unable to be shown due to an invalid request.
     */
    InvalidRequestError,

    /**
     * The ad is unable to be shown due to an invalid ad response.
     */
    InvalidResponseError,

    /**
     * The ad has already been shown.
     */
    AlreadyShownError,

    /**
     * No ad was returned by the ad server.
     */
    UnableToFillError,

    /**
     * The ad is unable to process the request due to an internal error.
     */
    InternalError,

    /**
     * The ad is not ready yet.
     */
    NotReadyError,

    /**
     * Network error encountered.
     */
    NetworkError,

    /**
     * Ad server internal failure.
     */
    AdServerError,

    /**
     * The previously loaded ad is expired and cannot be shown anymore.
     */
    ExpiredError,

    ClientAuctionLossError,

    /**
     * Indicates the ad request has been cancelled without receiving a response.
     */
    RequestCancelledError,

    /**
     * Indicates that the ad wasn't displayed due to user consent.
     */
    ConsentError
}
