package app.base.core.data.remote.api.requests.auth

/** A login (phone or e-mail) to authenticate or sign in with; sign-in also sends the entered code. */
class AuthRequest(val login: String, val isEmail: Boolean = false, val establishmentNumber: String? = null) {

    class Builder {
        private var phone = ""
        private var establishmentNumber: String? = null

        fun setPhone(value: () -> String) {
            phone = value()
        }

        fun setEstablishmentNumber(value: () -> String) {
            establishmentNumber = value()
        }

        fun build() = AuthRequest(phone, false, establishmentNumber)
    }

    companion object {
        fun build(block: Builder.() -> Unit) = Builder().apply(block).build()
    }
}
