package app.menu.support

/** The screen CreditsPresenter drives (CreditsFragment). */
interface CreditsView
