/*
 * Bundles six zero-argument actions behind Function0. invoke switches on kind, casts target to the
 * type that branch needs, and returns the branch's result as Object. Kind 2 builds a layout
 * listener instead of acting at once. Kinds outside 0 to 4, negatives included, go to the
 * descriptor branch.
 */
package app.session.storage;

import android.view.ViewTreeObserver;

import it.subito.adin.impl.renbeto.utils.ErrorResourcesDelegateImpl;
import it.subito.shops.api.models.Shop;
import it.subito.shops.impl.contact.ShopContactActivity;
import it.subito.vertical.api.view.widget.VerticalCactusBottomSheet;

import kotlin.jvm.functions.Function0;

import app.serialization2.DescriptorFunctions;
import app.serialization2.GeneratedDescriptor;
import app.ui3.IntentExtrasKt;
import tracking3.ConversationNameClickEvent;

/** Function0 that dispatches on {@code kind} to an action on the wrapped target. */
public final class ActionThunk implements Function0 {
	/**
	 * Set at construction, this selects which branch invoke runs; the target must have the
	 * matching type, or the cast throws ClassCastException.
	 */
	public final int kind;
	public final Object target;

	public ActionThunk(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public Object invoke() {
		VerticalCactusBottomSheet target;
		ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
		Object obj = this.target;
		switch (this.kind) {
			case 0:
				return CredentialStore.readRegistrationCredentialsKey((CredentialStore) obj);
			case 1:
				return ConversationNameClickEvent.createEngagementEvent((ConversationNameClickEvent) obj);
			case 2:
				target = (VerticalCactusBottomSheet) obj;
				// This returns a listener instead of updating now. Nothing happens until it is
				// registered with a ViewTreeObserver; each later onGlobalLayout then re-runs
				// updateButtonsLayout on the captured sheet.
				onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener(){

					@Override
					public final void onGlobalLayout() {
						VerticalCactusBottomSheet.updateButtonsLayout(target);
					}
				};
				return onGlobalLayoutListener;
			case 3:
				return ErrorResourcesDelegateImpl.widthPx((ErrorResourcesDelegateImpl) obj);
			case 4:
				int classMarker = ShopContactActivity.classMarker;
				// The extra is cast to Shop, so a value of another type throws ClassCastException
				// here.
				return (Shop)IntentExtrasKt.getRequiredByteExtra((ShopContactActivity) obj, "shop", null);
			// This covers every kind other than 0 to 4.
			default:
				GeneratedDescriptor descriptor = (GeneratedDescriptor) obj;
				return DescriptorFunctions.combine(descriptor, descriptor.getParameters());
		}
	}
}
