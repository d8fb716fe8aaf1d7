package com.lexisnexisrisk.threatmetrix;

import java.util.UUID;

/**
 * Stand-in for the ThreatMetrix device-profiling SDK (a fraud service, not served and not rebuilt).
 * It profiles nothing: once set up with an org id, each run ends at once with a new session id;
 * before that it ends with TMX_NotYet and no id.
 */
public class TMXProfiling {
    private static final TMXProfiling instance = new TMXProfiling();
    private TMXConfig config;

    public static TMXProfiling getInstance() {
        return instance;
    }

    public void init(TMXConfig config) {
        this.config = config;
    }

    public TMXProfilingHandle profile(TMXProfilingOptions options, TMXEndNotifier notifier) {
        TMXProfilingHandle handle = new TMXProfilingHandle();
        boolean ready = config != null && config.orgId != null;
        notifier.complete(new TMXProfilingHandle.Result(
                ready ? TMXStatusCode.TMX_OK : TMXStatusCode.TMX_NotYet,
                ready ? UUID.randomUUID().toString().replace("-", "") : null));
        return handle;
    }
}
