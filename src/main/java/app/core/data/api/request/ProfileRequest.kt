package app.core.data.api.request

import ua.com.wl.dlp.data.api.responses.embedded.consumer.profiile.GenderEnum

/** The profile fields to change; the ones left null are not sent. */
class ProfileRequest {
    var firstName: String? = null
    var familyName: String? = null
    var email: String? = null
    var gender: GenderEnum? = null
    var birthDate: String? = null
    var cityId: Int? = null

    /** The city to set. */
    fun id(block: () -> Int) {
        cityId = block()
    }
}
