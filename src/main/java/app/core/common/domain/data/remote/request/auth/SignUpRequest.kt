package app.core.common.domain.data.remote.request.auth

/** A new consumer: the chosen city, the device's push token, the phone and the SMS code sent to it. */
class SignUpRequest(val cityId: Int, val deviceToken: String?, val phone: String, val smsCode: String?) {

    class Builder {
        private var cityId = 0
        private var deviceToken: String? = null
        private var phone = ""
        private var smsCode: String? = null

        fun cityId(value: () -> Int) {
            cityId = value()
        }

        fun deviceToken(value: () -> String?) {
            deviceToken = value()
        }

        fun phone(value: () -> String) {
            phone = value()
        }

        fun smsCode(value: () -> String?) {
            smsCode = value()
        }

        fun build() = SignUpRequest(cityId, deviceToken, phone, smsCode)
    }

    companion object {
        fun build(block: Builder.() -> Unit) = Builder().apply(block).build()
    }
}
