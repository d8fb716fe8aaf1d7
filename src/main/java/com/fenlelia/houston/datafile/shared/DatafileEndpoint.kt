package com.fenlelia.houston.datafile.shared

/**
 * The hosts that serve the experiments' datafiles, per stage; a datafile's url is the endpoint
 * followed by the tenant. The tree names no host: these are placeholders, so no startup hook fetches
 * a datafile (HoustomizelyInitializer is not among them).
 */
enum class DatafileEndpoint(val endpointUrl: String) {
    PRO("https://houston-datafile.example/v1/datafile"),
    PRE("https://houston-datafile-pre.example/v1/datafile"),
}
