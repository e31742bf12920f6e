/*
 * Kinds of date picker; BIRTHDAY is the only one.
 */
package app.picker

enum class DatePickerType { BIRTHDAY }
