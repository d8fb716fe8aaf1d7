/*
 * An AndroidX activity result contract that takes an AccountActivationInput and returns an Either
 * holding Unit or a PhoneVerificationWidgetResult; being abstract, it leaves createIntent and
 * parseResult to subclasses.
 */
package it.subito.signup.impl.accountactivation;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.compose.runtime.internal.StabilityInferred;

import app.core.Either;

import it.subito.phoneverificationwidget.api.PhoneVerificationWidgetResult;

import kotlin.Unit;

@StabilityInferred(parameters = 1)
public abstract class PhoneVerificationContract
        extends ActivityResultContract<AccountActivationInput, Either<? extends Unit,? extends PhoneVerificationWidgetResult>> {
}
