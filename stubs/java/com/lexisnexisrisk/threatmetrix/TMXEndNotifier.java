package com.lexisnexisrisk.threatmetrix;

/** Stand-in for the ThreatMetrix SDK's end-of-profiling callback (see TMXProfiling). */
public interface TMXEndNotifier {
    void complete(TMXProfilingHandle.Result result);
}
