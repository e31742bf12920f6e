package ui.theme.presentation.events.screen.auth

import app.base.core.presentation.state.UiEvent

/** Text entered in the sign-in screen's code field. */
sealed class SmsCodeEvent : UiEvent() {

    class Set(val smsCode: String) : SmsCodeEvent()
}
