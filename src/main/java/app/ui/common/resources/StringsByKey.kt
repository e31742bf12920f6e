package app.ui.common.resources

import android.content.Context

/** String resources named by a key that arrives with the data (a push's title or message key). */
object StringsByKey {

    /** The string named [key], or null when there is none. */
    fun string(context: Context, key: String?): String? = id(context, key)?.let { context.getString(it) }

    /** The string named [key] formatted with [args], or null when there is none. */
    fun format(context: Context, key: String?, args: Array<String>): String? =
        id(context, key)?.let { context.getString(it, *args) }

    private fun id(context: Context, key: String?): Int? =
        key?.let { context.resources.getIdentifier(it, "string", context.packageName) }?.takeIf { it != 0 }
}
