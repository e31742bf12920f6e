/*
 * AuthEvent subtype that marks sign-up completion. SignUpEventObserver matches it by type, so any
 * Completed instance works, not only INSTANCE.
 */
package signup.ui.listeners;

import app.client.core.presentation.screens.auth.AuthEvent;

public abstract class SignUpNavigationEvent extends AuthEvent {

    public SignUpNavigationEvent() {}

    public static final class Completed extends SignUpNavigationEvent {
        public static final Completed INSTANCE = new Completed();

        public Completed() {
        }
    }
}
