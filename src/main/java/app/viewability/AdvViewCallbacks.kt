package app.viewability

/** A view that hosts ad views which the viewability tracker moves into it once they are visible. */
interface AdvViewCallbacks
