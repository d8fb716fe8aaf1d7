/*
 * Suspend transformer type taking Unit and producing a PromocodeModel. It declares nothing
 * further.
 */
package it.subito.syvonex.impl.banner;

import app.event.SuspendTransformer;

import kotlin.Unit;

public interface BannerAction extends SuspendTransformer<Unit, PromocodeModel> {
}
