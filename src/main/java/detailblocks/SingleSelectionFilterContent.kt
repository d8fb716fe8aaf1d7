package detailblocks

/** A block view that lies over the whole blocks layout instead of taking a place in the list (the double-tap heart). */
interface SingleSelectionFilterContent
