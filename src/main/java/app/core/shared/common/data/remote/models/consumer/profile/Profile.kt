/*
 * Carries the consumer's profile fields, all optional.
 */
package app.core.shared.common.data.remote.models.consumer.profile

import ua.com.wl.dlp.data.db.entities.embedded.consumer.profile.Gender

/** The consumer's profile. */
class Profile(
    val id: Int? = null,
    @JvmField val phone: String? = null,
    val firstName: String? = null,
    val shopId: Int? = null,
    val familyName: String? = null,
    @JvmField val name: String? = null,
    val email: String? = null,
    val gender: Gender? = null,
    val birthDate: String? = null,
    val cityId: Int? = null,
    val inviteCode: String? = null,
    @JvmField val rank: Long? = null,
    @JvmField val rankName: String? = null
) {
    /**
     * Skips a missing first or family name, so a family name alone gives just that name, and
     * neither gives an empty string.
     */
    val fullName: String get() = listOfNotNull(firstName, familyName).joinToString(" ")
}
