package domain

import app.ad.model.AdInBannerModel
import app.ad.model.InputModel
import app.event.SuspendTransformer

/** The banner shown over a legacy wizard step, null when there is none. */
interface RetrieveAdInBannerUseCase : SuspendTransformer<InputModel, AdInBannerModel?>
