package apprating

/** The rating dialog AppRatingPresenter drives (AppRatingDialogFragment). */
interface AppRatingView
