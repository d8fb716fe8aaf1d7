/*
 * Holds the selling point value for paid options. isSellingPointNone is true for 0, which is also
 * the value when the key is absent.
 */
package it.subito.models;

import com.google.api.client.util.Key;

public class StepFragmentTalviTecParams extends BaseJsonModel {

    @Key("selling_point")
    private int sellingPoint;

    public int getSellingPoint() {
        return sellingPoint;
    }

    public void setSellingPoint(int sellingPoint) {
        this.sellingPoint = sellingPoint;
    }

    public boolean isSellingPointNone() {
        return sellingPoint==0;
    }

}
