package ui.theme.data.source.remote.response.consumer.invite

/** The answer to an invite-code activation: the code and the bonuses it brought. */
class InviteResponse(val inviteCode: String? = null, val bonuses: Int? = null)
