/*
 * On each click, flips the item view's checked state and sends a Pair of its id and the new state
 * to the channel without suspending.
 */
package it.subito.common.ui.widget;

import android.view.View;

import kotlin.Pair;

import kotlinx.coroutines.channels.SendChannel;

public final class CheckBoxToggleClickListener implements View.OnClickListener {

    public final CactusCheckBoxGroupItemView itemView;
    public final SendChannel channel;

    public CheckBoxToggleClickListener(CactusCheckBoxGroupItemView itemView, SendChannel channel) {
        this.itemView = itemView;
        this.channel = channel;
    }

    @Override
    public final void onClick(View view) {
        CactusCheckBoxGroupItemView cactusCheckBoxGroupItemView = this.itemView;
        cactusCheckBoxGroupItemView.setChecked(!cactusCheckBoxGroupItemView.isChecked());
        // isChecked is read after setChecked, so an item that was checked sends false.
        this.channel.offer(new Pair(this.itemView.getId(), Boolean.valueOf(this.itemView.isChecked())));
    }
}
