package ua.com.wl.utils

/** How a date lies against another; [ERROR] when either could not be read. */
enum class DatesComparison {
    ERROR,
    AFTER,
    BEFORE,
    EQUAL;

    fun error(): Boolean = this == ERROR

    fun nowOrBefore(): Boolean = this == BEFORE || this == EQUAL

    fun after(): Boolean = this == AFTER
}
