package app.core.shared.common.data.remote.models.consumer.profile

/** The consumer's profile. */
class Profile(
    val id: Int? = null,
    val phone: String? = null,
    val firstName: String? = null,
    val shopId: Int? = null
) {
    val name: String? get() = firstName
}
