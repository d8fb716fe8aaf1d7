/*
 * Supplies the conversation screen's toolbar menu. It inflates the menu resource into the given
 * menu, then maps a clicked item's id to a presenter call. Delete, block and unblock each trigger
 * one presenter action. The returned flag tells the caller whether the click was handled here.
 */
package com.oblera.domain.messaging.ui.actions;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.presenters.ConversationPresenter;

public class DefaultConversationToolbarMenuProvider implements ConversationToolbarMenuProvider {

  @Override public void onCreateMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.mc_conversation_menu, menu);
  }

  @Override public boolean onItemClicked(MenuItem item, ConversationPresenter presenter,
      ConversationRequest request) {
    // Starts as handled, and only the fall-through branch clears it.
    boolean actionConsumed = true;
    if (item.getItemId() == R.id.mc_conversation_delete) {
      presenter.checkIfShouldDeleteConversation();
    } else if (item.getItemId() == R.id.mc_conversation_block) {
      presenter.blockUser();
    } else if (item.getItemId() == R.id.mc_conversation_unblock) {
      presenter.unblockUser();
    } else {
      // Any other id, including items added by other inflaters, is reported as unhandled so the
      // caller can process it.
      actionConsumed = false;
    }
    return actionConsumed;
  }
}
