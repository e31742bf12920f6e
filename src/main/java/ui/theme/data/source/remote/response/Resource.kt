package ui.theme.data.source.remote.response

/** A backend answer that wraps its payload in a "data" field. */
class Resource<T>(val data: T? = null) {

    fun data(): T? = data
}
