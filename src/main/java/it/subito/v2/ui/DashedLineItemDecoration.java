/*
 * Line item decoration that draws its line with the dashed line background drawable.
 */
package it.subito.v2.ui;

import android.content.Context;
import android.support.annotation.NonNull;

import it.subito.R;

public class DashedLineItemDecoration extends LineItemDecoration {

    public DashedLineItemDecoration(@NonNull Context context) {
        super(context, R.drawable.dash_line_background);
    }
}
