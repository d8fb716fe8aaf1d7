package com.fenlelia.houston.datafile.shared

/**
 * The hosts that serve the experiments' datafiles, per stage; a datafile's url is the endpoint
 * followed by the tenant. The tree names no host: these are placeholders, and the system property
 * stub.server.url points them at the replacement server in stubs/server.
 */
enum class DatafileEndpoint(private val host: String) {
    PRO("https://houston-datafile.example/"),
    PRE("https://houston-datafile-pre.example/"),
    ;

    val endpointUrl: String get() = System.getProperty("stub.server.url", host) + "v1/datafile"
}
