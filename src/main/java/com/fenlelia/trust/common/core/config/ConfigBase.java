/*
 * Abstract config root. Subclasses must call the public int constructor, which ignores its
 * argument.
 */
package com.fenlelia.trust.common.core.config;

public abstract class ConfigBase {
    private ConfigBase() {
    }

    public ConfigBase(int i) {
        this();
    }
}
