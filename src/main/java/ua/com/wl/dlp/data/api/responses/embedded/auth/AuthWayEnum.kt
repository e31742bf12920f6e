package ua.com.wl.dlp.data.api.responses.embedded.auth

/** How a registered consumer signs in; [value] is the server's name for it. */
enum class AuthWayEnum(val value: String) {
    ALWAYS_SEND_SMS("ALWAYS_SEND_SMS")
}
