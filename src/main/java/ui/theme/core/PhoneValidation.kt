/*
 * True for 10 to 13 digits, optionally after one plus; spaces fail.
 */
package ui.theme.core

fun isValidPhone(phone: String): Boolean = phone.matches(Regex("\\+?\\d{10,13}"))
