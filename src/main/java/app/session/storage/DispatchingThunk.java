/*
 * Function0 with three branches chosen by kind: read the login key from a CredentialStore, run a
 * wrapped Function0 and return Unit, or create a value from a GeneratedDescriptor.
 */
package app.session.storage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.serialization2.GeneratedDescriptor;

/** Function0 that dispatches on {@code kind} to a call on the wrapped target. */
public final class DispatchingThunk implements Function0 {
	public final int kind;
	public final Object target;

	public DispatchingThunk(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public Object invoke() {
		switch (this.kind) {
			case 0:
				return CredentialStore.readLoginKey((CredentialStore) this.target);
			case 1:
				((Function0) this.target).invoke();
				// Any result of the wrapped function is dropped, so this branch always yields
				// Unit.
				return Unit.INSTANCE;
			// Every kind other than 0 and 1 lands here.
			default:
				return GeneratedDescriptor.createValue((GeneratedDescriptor) this.target);
		}
	}
}
