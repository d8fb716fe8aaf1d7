/*
 * Click listener whose onClick only reads PhotoAdapter.DEFAULT_POSITION into a local and does
 * nothing else.
 */
package it.subito.adin.legacy.impl.widget.solranor;

import android.view.View;

public final class SolraNorClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = PhotoAdapter.DEFAULT_POSITION;
    }
}
