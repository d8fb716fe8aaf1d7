package com.lexisnexisrisk.threatmetrix;

/** Stand-in for the handle of one ThreatMetrix profiling run and its result (see TMXProfiling). */
public class TMXProfilingHandle {
    boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    /** The run's outcome: its status and the session id it profiled. */
    public static class Result {
        public final TMXStatusCode status;
        public final String sessionID;

        Result(TMXStatusCode status, String sessionID) {
            this.status = status;
            this.sessionID = sessionID;
        }
    }
}
