/*
 * Extension helpers that join one anchor's id and side to another's with a margin.
 */
package app.ui3

/**
 * Forwards the start anchor's id and side, the end anchor's id and side, and the margin to connect
 * in that order.
 */
fun LayoutConstraints.connectConstraints(startSet: EdgeFromAnchor, endSet: RelativeAnchor, margin: Int) {
    connect(startSet.id, startSet.side, endSet.id, endSet.side, margin)
}

fun LayoutConstraints.connectConstraintsFromSets(startSet: VerticalFromAnchor, endSet: VerticalAnchor, margin: Int) {
    connect(startSet.id, startSet.side, endSet.id, endSet.side, margin)
}
