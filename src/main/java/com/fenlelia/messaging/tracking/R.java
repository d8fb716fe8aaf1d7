package com.fenlelia.messaging.tracking;

public final class R {
    private R() {
    }
}
