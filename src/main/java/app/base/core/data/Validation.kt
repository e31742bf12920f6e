/*
 * Checks whether the whole string matches Android's built-in e-mail address pattern.
 */
package app.base.core.data

import android.util.Patterns

fun String.isEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()
