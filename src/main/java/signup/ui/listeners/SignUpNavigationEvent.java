package signup.ui.listeners;

import app.client.core.presentation.screens.auth.AuthEvent;

public abstract class SignUpNavigationEvent extends AuthEvent {

    public SignUpNavigationEvent(l.s.b.m_2 marker) {}

    public static final class Completed extends SignUpNavigationEvent {
        /**
         * Stateless singleton. SignUpEventObserver matches it by type to start the consumer sync.
         */
        public static final Completed INSTANCE = new Completed();

        public Completed() {
            super(null);
        }
    }
}
