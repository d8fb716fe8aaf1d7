/*
 * Reads the TownLocation stored in an Intent under the result_location extra key, using the
 * type-checked Serializable lookup.
 */
package it.subito.userdata.impl;

import android.content.Intent;

import java.io.Serializable;

import search3.TownLocation;

public final class ResultLocationReader {
    public static TownLocation getResultLocation(Intent intent) {
        return intent.getSerializableExtra("result_location", TownLocation.class);
    }
}
