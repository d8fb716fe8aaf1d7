package app.ads.adapter

/**
 * An item of a list whose cells the delegates of an AdapterDelegatesManager draw, each delegate
 * for its own item class.
 */
interface AdapterItem
