package app.date

/** An amount of a [java.util.Calendar] field, e.g. 30 of Calendar.MINUTE. */
class CalendarOffset(val field: Int, val amount: Int)
