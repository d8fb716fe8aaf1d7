/*
 * Loads the conversation partner's profile picture for the footer avatar. When the flag passed at
 * construction is true, render builds a Single from the footer model's request. It hands that
 * Single and its success and error callbacks, together with this presenter, to
 * PresenterKt.executeUseCase; the presenter's getters expose its execution context and composite
 * disposable. The outcome reaches the view only through Ui.setAvatarUrl. When the flag is false,
 * render does nothing, and terminate delegates to the interface's default implementation.
 */
package com.oblera.domain.messaging.ui.presenters;

import com.oblera.domain.messaging.action.SingleExecutor;
import com.oblera.domain.messaging.actions.LoadPartnerFromDatabase;
import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.model.PartnerModel;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.ui.base.Presenter;
import com.oblera.domain.messaging.ui.base.PresenterKt;
import com.oblera.domain.messaging.ui.model.ConversationFooterModel;
import com.oblera.domain.messaging.utils.Mockable;

import timber.log.Timber;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Mockable
public class FooterPresenter
  implements Presenter<FooterPresenter.Ui>
{
  private final CompositeDisposable compositeDisposable;
  private final ExecutionContext executionContext;
  private final boolean isAvatarActive;
  private final LoadPartnerFromDatabase loadPartnerFromDatabase;
  private final Ui ui;
  
  public FooterPresenter(boolean isAvatarActive, LoadPartnerFromDatabase loadPartnerFromDatabase, Ui ui, ExecutionContext executionContext, CompositeDisposable compositeDisposable)
  {
    this.isAvatarActive = isAvatarActive;
    this.loadPartnerFromDatabase = loadPartnerFromDatabase;
    this.ui = ui;
    this.executionContext = executionContext;
    this.compositeDisposable = compositeDisposable;
  }
  
  // Uses the default execution context and disposable for the arguments flagged in the mask.
  public FooterPresenter(boolean isAvatarActive, LoadPartnerFromDatabase loadPartnerFromDatabase, Ui ui, ExecutionContext executionContext, CompositeDisposable compositeDisposable, int defaultsMask, DefaultConstructorMarker marker)
  {
    // Bit 8 replaces the fourth argument and bit 0x10 the fifth. For example, a mask of 0x18
    // discards both passed values, while a mask of 0 keeps both.
    this(isAvatarActive, loadPartnerFromDatabase, ui, (defaultsMask & 8) != 0 ? ExecutionContext.Companion.createIoMainThread() : executionContext, (defaultsMask & 0x10) != 0 ? new CompositeDisposable() : compositeDisposable);
  }
  
  @Override
  public void terminate()
  {
    Presenter.DefaultImpls.terminate(this);
  }
  
  @Override
  public CompositeDisposable getCompositeDisposable()
  {
    return this.compositeDisposable;
  }
  
  @Override
  public ExecutionContext getExecutionContext()
  {
    return this.executionContext;
  }
  
  @Override
  public Ui getUi()
  {
    return this.ui;
  }
  
  public void render(ConversationFooterModel model)
  {
    // With the flag off, no load starts and the avatar URL is left as it was.
    if (this.isAvatarActive)
    {
      LoadPartnerFromDatabase loadPartnerFromDatabase = this.loadPartnerFromDatabase;
      ConversationRequest request = model.request();
      // The request taken from the footer model picks the partner; the Single is only built here,
      // and running it is left to executeUseCase below.
      Single partnerSingle = loadPartnerFromDatabase.executeSingle(request);
      Function1<Optional<PartnerModel>, Unit> onPartnerLoaded = optional -> {
        // A missing partner clears the avatar by passing null, so the view must accept a null URL.
        if (optional.isPresent()) {
          getUi().setAvatarUrl(optional.get().getProfilePictureUrl());
        } else {
          getUi().setAvatarUrl(null);
        }
        return Unit.INSTANCE;
      };
      // Errors are logged and also clear the avatar, so the view cannot tell a failed load from an
      // absent partner.
      Function1<Throwable, Unit> onError = ignored -> {
        Timber.e(ignored);
        getUi().setAvatarUrl(null);
        return Unit.INSTANCE;
      };
      // SingleExecutor.Parameters takes the error handler before the success handler, matching the
      // order shown here.
      PresenterKt.executeUseCase(this, new SingleExecutor.Parameters(partnerSingle, onError, onPartnerLoaded));
    }
  }
  
  /**
   * Only view callback is setAvatarUrl, which receives the partner's profile picture URL or null.
   */
  public static abstract interface Ui
    extends Presenter.Ui
  {
    public abstract void setAvatarUrl(String url);
  }
}
