/*
 * A single search value under "/type" with key "t". Its value is three type codes joined as
 * "h,s,u", the middle one taken from AdTypes.SELL.
 */
package it.subito.networking.model.search;

import android.text.TextUtils;

public class AllAdTypesSearchValue extends SingleSearchValue {

    public AllAdTypesSearchValue() {
        super("/type", "t", TextUtils.join(",", new String[] {
                "h",
                AdTypes.SELL,
                "u"
        }));
    }

}
