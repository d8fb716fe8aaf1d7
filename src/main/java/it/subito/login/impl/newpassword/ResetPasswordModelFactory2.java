/*
 * Dagger factory that builds a new ResetPasswordExceptionMapper on each get call, while the
 * factory itself is one shared instance.
 */
package it.subito.login.impl.newpassword;

public final class ResetPasswordModelFactory2 implements dagger.internal.Factory {
	public static ResetPasswordModelFactory2 getInstance() {
		return ResetPasswordModelFactoryHolder.getInstance();
	}

	@Override
	public final Object get() {
		return new ResetPasswordExceptionMapper();
	}

	/**
	 * Holder idiom: INSTANCE is created when getInstance first loads this class, and the JVM runs
	 * that initialization once.
	 */
	private static final class ResetPasswordModelFactoryHolder {
		private static final ResetPasswordModelFactory2 INSTANCE = new ResetPasswordModelFactory2();

		static ResetPasswordModelFactory2 getInstance() {
			return INSTANCE;
		}
	}
}
