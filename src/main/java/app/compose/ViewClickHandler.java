/*
 * Routes a click to one of four handlers chosen by type, after casting target to the class that
 * handler expects. Cases 0 and 3 pass only the target, while cases 1 and 2 also pass the clicked
 * view.
 */
package app.compose;

import android.view.View;

import io.didomi.sdk.I8_2;

import it.subito.fenlato.ui.CyleRenButton;
import it.subito.shops.impl.directory.ShopDirectoryFiltersActivity;

public final class ViewClickHandler implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * id becomes type, and func must be an instance of the class its case casts to, or onClick
     * throws ClassCastException.
     */
    public ViewClickHandler(Object func, int id) {
        this.type = id;
        this.target = func;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                CyleRenButton.invokeClickAction((CyleRenButton) obj);
                return;
            case 1:
                I8_2.B1((I8_2) obj, v);
                return;
            case 2:
                io.didomi.sdk.notice.ctv.a_2.D1((io.didomi.sdk.notice.ctv.a_2) obj, v);
                return;
            default:
                ShopDirectoryFiltersActivity.openShopTypePicker((ShopDirectoryFiltersActivity) obj);
                return;
        }
    }
}
