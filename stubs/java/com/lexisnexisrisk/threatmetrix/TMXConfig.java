package com.lexisnexisrisk.threatmetrix;

import android.content.Context;

/** Stand-in for the ThreatMetrix SDK's configuration (the SDK is not served; see TMXProfiling). */
public class TMXConfig {
    String orgId;
    String fpServer;
    Context context;

    public TMXConfig setOrgId(String orgId) {
        this.orgId = orgId;
        return this;
    }

    public TMXConfig setFPServer(String fpServer) {
        this.fpServer = fpServer;
        return this;
    }

    public TMXConfig setContext(Context context) {
        this.context = context;
        return this;
    }
}
