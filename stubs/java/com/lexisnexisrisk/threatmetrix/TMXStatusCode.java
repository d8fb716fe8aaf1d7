package com.lexisnexisrisk.threatmetrix;

/** Stand-in for the ThreatMetrix SDK's profiling status (see TMXProfiling). */
public enum TMXStatusCode {
    TMX_OK,
    TMX_NotYet
}
