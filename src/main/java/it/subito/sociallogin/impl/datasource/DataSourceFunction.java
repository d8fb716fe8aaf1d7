/*
 * Acts as a no-argument function whose result depends on the index fixed at construction: index 0
 * yields a new TaskHolder on each call, and any other index yields Unit.INSTANCE.
 */
package it.subito.sociallogin.impl.datasource;

import app.tasks.TaskHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DataSourceFunction implements Function0 {

    public final int index;

    public DataSourceFunction(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (index)
        {
            case 0:
                return new TaskHolder();
            default:
                return Unit.INSTANCE;
        }
    }
}
