/*
 * On each click, sends a Pair of the item view's id and its label's current text to the channel.
 * offer never suspends, so when the channel has no room the pair is not sent.
 */
package it.subito.common.ui.widget;

import android.view.View;

import kotlin.Pair;

import kotlinx.coroutines.channels.SendChannel;

public final class CheckBoxItemClickListener implements View.OnClickListener {
    public final SendChannel channel;
    public final CactusCheckBoxGroupItemView itemView;

    public CheckBoxItemClickListener(CactusCheckBoxGroupItemView itemView, SendChannel channel) {
        this.channel = channel;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View view) {
        this.channel.offer(new Pair(this.itemView.getId(), CactusCheckBoxGroupItemView.getBinding(this.itemView).label.getText().toString()));
    }
}
