/*
 * Shows a location message on a map view. render takes the address and title text from the message
 * through LatLngUtil and passes them to the Ui. It then calls updateMarker, which moves the map
 * camera to the extracted coordinates under the same title. onMapReady re-runs the whole render,
 * so the address and name are set again too. The execution context and disposable are held only to
 * satisfy the Presenter interface; no asynchronous work starts here.
 */
package com.oblera.domain.messaging.ui.presenters;

import com.google.android.gms.maps.model.LatLng;
import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.model.message.Message;
import com.oblera.domain.messaging.ui.actions.LatLngUtil;
import com.oblera.domain.messaging.ui.base.Presenter;

import io.reactivex.disposables.CompositeDisposable;

import kotlin._Assertions;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LocationMessagePresenter
  implements Presenter<LocationMessagePresenter.Ui>
{
  private final CompositeDisposable compositeDisposable;
  private final ExecutionContext executionContext;
  private final LatLngUtil latLngUtil;
  private final Ui ui;
  
  public LocationMessagePresenter(LatLngUtil latLngUtil, Ui ui, ExecutionContext executionContext, CompositeDisposable compositeDisposable)
  {
    this.latLngUtil = latLngUtil;
    this.ui = ui;
    this.executionContext = executionContext;
    this.compositeDisposable = compositeDisposable;
  }
  
  // Uses the default execution context and disposable for the arguments flagged in the mask.
  public LocationMessagePresenter(LatLngUtil latLngUtil, Ui ui, ExecutionContext executionContext, CompositeDisposable compositeDisposable, int defaultsMask, DefaultConstructorMarker marker)
  {
    // Bit 4 swaps in a createIoMainThread context and bit 8 a new CompositeDisposable. For
    // example, with a mask of 4 the passed executionContext is ignored and the passed disposable
    // is kept.
    this(latLngUtil, ui, (defaultsMask & 4) != 0 ? ExecutionContext.Companion.createIoMainThread() : executionContext, (defaultsMask & 8) != 0 ? new CompositeDisposable() : compositeDisposable);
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
  
  public final void onMapReady(Message message)
  {
    render(message);
  }
  
  public final void render(Message message)
  {
    boolean hasTypeAttributes = message.getTypeAttributes() != null;
    // This check runs only when Kotlin assertions are enabled; otherwise a message without type
    // attributes goes straight on to LatLngUtil.
    if (_Assertions.ENABLED && !hasTypeAttributes) {
      throw new AssertionError("Assertion failed");
    }
    getUi().showLocationDirection(this.latLngUtil.extractAddressFromMessage(message));
    getUi().showLocationName(this.latLngUtil.extractTitleFromMessage(message));
    updateMarker(message);
  }
  
  private final void updateMarker(Message message)
  {
    boolean hasTypeAttributes = message.getTypeAttributes() != null;
    if (_Assertions.ENABLED && !hasTypeAttributes) {
      throw new AssertionError("Assertion failed");
    }
    // The title is extracted again here instead of being passed in from render, so each render
    // asks LatLngUtil for it twice.
    String title = this.latLngUtil.extractTitleFromMessage(message);
    LatLng latLng = this.latLngUtil.extractGoogleMapsLatLng(message);
    // Without coordinates the camera stays where it is, but the address and name already set by
    // render remain shown.
    if (latLng != null) {
      getUi().moveCameraToPosition(title, latLng);
    }
  }
  
  /**
   * Map-side view callbacks; moveCameraToPosition gets the title together with its coordinates and
   * is called only when those coordinates are non-null.
   */
  public static abstract interface Ui
    extends Presenter.Ui
  {
    public abstract void moveCameraToPosition(String title, LatLng latLng);
    
    public abstract void showLocationDirection(String direction);
    
    public abstract void showLocationName(String name);
  }
}
