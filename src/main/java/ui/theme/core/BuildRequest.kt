package ui.theme.core

/** Builds the body of a consumer update: only the fields that are set are sent. */
fun buildRequest(block: RequestBuilder.() -> Unit): Map<String, Any> = RequestBuilder().apply(block).fields

class RequestBuilder {
    val fields = linkedMapOf<String, Any>()

    fun shopId(value: () -> Int?) {
        value()?.let { fields["shop_id"] = it }
    }

    fun firstName(value: () -> String?) {
        value()?.let { fields["first_name"] = it }
    }

    fun middleName(value: () -> String?) {
        value()?.let { fields["middle_name"] = it }
    }

    fun lastName(value: () -> String?) {
        value()?.let { fields["family_name"] = it }
    }
}
