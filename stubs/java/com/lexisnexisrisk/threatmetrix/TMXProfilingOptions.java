package com.lexisnexisrisk.threatmetrix;

/** Stand-in for the ThreatMetrix SDK's profiling options (see TMXProfiling). */
public class TMXProfilingOptions {
}
