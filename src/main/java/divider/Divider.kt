package divider

/** Marks a view that only separates the ad detail's blocks: a line or an empty space. */
interface Divider
