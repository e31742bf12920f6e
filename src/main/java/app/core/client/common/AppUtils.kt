package app.core.client.common

/** The sum of two values, or null when either is missing. */
fun sumNullable(first: Int?, second: Int?): Int? = if (first == null || second == null) null else first + second

/** [part] as a percentage of [whole], or null when either is missing or [whole] is 0. */
fun percentOf(part: Int?, whole: Int?): Float? =
    if (part == null || whole == null || whole == 0) null else part * 100f / whole
