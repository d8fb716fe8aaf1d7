/*
 * Concrete ConfigBase with one shared INSTANCE. Its int argument is passed up and ignored there.
 */
package com.fenlelia.trust.common.core.config;

import org.jetbrains.annotations.NotNull;

public final class DefaultConfig extends ConfigBase {
    @NotNull
    public static final DefaultConfig INSTANCE = new DefaultConfig(0);

    public DefaultConfig(int i) {
        super(i);
    }
}
