/*
 * Defines the user actions the sign-up screen pushes into the view model's uiEvents flow: a chosen
 * city id, an entered name, an entered SMS code and the terms checkbox state. Each action is an
 * immutable value whose equality rests on its single field. This matters because a StateFlow
 * ignores a value equal to the one it already holds.
 */
package signup.ui.listeners;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.client.core.presentation.screens.UiAction;

import support.tools.outline.generated.OutlineSupport;

public abstract class SignUpAction extends UiAction {

    public SignUpAction() {}

    /**
     * Equality and hash use only cityId. The hash is the id itself, so CitySelected(42).hashCode()
     * is 42.
     */
    public static final class CitySelected extends SignUpAction {
        public final int cityId;

        public CitySelected(int cityId) {
            this.cityId = cityId;
        }

        public boolean equals(Object obj) {
            // Identity short-circuits to true; otherwise the other object must be a CitySelected
            // with the same id.
            if (this != obj) {
                return (obj instanceof CitySelected) && this.cityId == ((CitySelected) obj).cityId;
            }
            return true;
        }

        public int hashCode() {
            return this.cityId;
        }

        public String toString() {
            return OutlineSupport.closeWithInt(OutlineSupport.newBuilder("City(cityId="), this.cityId, ")");
        }
    }

    public static final class NameInput extends SignUpAction {
        public final String name;

        public NameInput(String name) {
            // Throws at construction when name is null, so objects built here never reach the null
            // branches in hashCode and Objects.equals.
            Intrinsics.checkNotNullParameter(name, "name");
            this.name = name;
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof NameInput) && Objects.equals(this.name, ((NameInput) obj).name);
            }
            return true;
        }

        public int hashCode() {
            String name = this.name;
            if (name != null) {
                return name.hashCode();
            }
            return 0;
        }

        public String toString() {
            return OutlineSupport.closeWithText(OutlineSupport.newBuilder("Name(name="), this.name, ")");
        }
    }

    public static final class SmsCodeEntered extends SignUpAction {
        public final String smsCode;

        public SmsCodeEntered(String smsCode) {
            // Same non-null check as NameInput. Two codes with equal text are equal actions, so
            // setting an unchanged code again does not re-emit on a StateFlow that already holds
            // it.
            Intrinsics.checkNotNullParameter(smsCode, "smsCode");
            this.smsCode = smsCode;
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof SmsCodeEntered) && Objects.equals(this.smsCode, ((SmsCodeEntered) obj).smsCode);
            }
            return true;
        }

        public int hashCode() {
            String smsCode = this.smsCode;
            if (smsCode != null) {
                return smsCode.hashCode();
            }
            return 0;
        }

        public String toString() {
            return OutlineSupport.closeWithText(OutlineSupport.newBuilder("SmsCode(smsCode="), this.smsCode, ")");
        }
    }

    public static final class TermsAccepted extends SignUpAction {
        public final boolean isTermsAccepted;

        public TermsAccepted(boolean isTermsAccepted) {
            this.isTermsAccepted = isTermsAccepted;
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof TermsAccepted) && this.isTermsAccepted == ((TermsAccepted) obj).isTermsAccepted;
            }
            return true;
        }

        public int hashCode() {
            // Hashes to 1 for true and 0 for false, which agrees with the equality on
            // isTermsAccepted.
            return this.isTermsAccepted ? 1 : 0;
        }

        public String toString() {
            return OutlineSupport.closeWithBoolean(OutlineSupport.newBuilder("TermsAccept(isTermsAccepted="), this.isTermsAccepted, ")");
        }
    }
}
