package app.picker

/** The time between two moments, whole, in [minutes] and in [days]. */
class TimeInterval(val minutes: Int, val days: Int)
