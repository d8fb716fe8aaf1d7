/*
 * Specialises MviViewModel with the service point detail state, side-effect and intent types,
 * adding no members of its own.
 */
package app.servicepoint;

import app.mvi.MviViewModel;

import it.subito.transactions.impl.proximity.servicepointdetail.ServicePointDetailSideEffect;
import it.subito.transactions.impl.proximity.servicepointdetail.ServicePointDetailViewIntent;

public interface ServicePointDetailPresenter extends MviViewModel<ServicePointViewState, ServicePointDetailSideEffect, ServicePointDetailViewIntent> {
}
