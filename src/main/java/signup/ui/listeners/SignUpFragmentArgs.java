/*
 * Carries the one required phone number argument of the sign-up screen and reads it back from a
 * Bundle. fromBundle throws an IllegalArgumentException in two cases before building the value:
 * the phone_number key is missing, or that key maps to null.
 */
package signup.ui.listeners;

import android.os.Bundle;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import support.tools.outline.generated.OutlineSupport;

public final class SignUpFragmentArgs implements androidx.navigation.NavArgs {
    public final String phoneNumber;

    public SignUpFragmentArgs(String phoneNumber) {
        // Direct construction rejects null too, so every instance holds a non-null number.
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        this.phoneNumber = phoneNumber;
    }

    public static final SignUpFragmentArgs fromBundle(Bundle bundle) {
        if (!OutlineSupport.bundleHasKey(bundle, "bundle", SignUpFragmentArgs.class, "phone_number")) {
            throw new IllegalArgumentException("Required argument \"phone_number\" is missing and does not have an android:defaultValue");
        } else if (bundle.getString("phone_number") != null) {
            return new SignUpFragmentArgs(bundle.getString("phone_number"));
        } else {
            throw new IllegalArgumentException("Argument \"phone_number\" is marked as non-null but was passed a null value.");
        }
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SignUpFragmentArgs) && Objects.equals(this.phoneNumber, ((SignUpFragmentArgs) obj).phoneNumber);
        }
        return true;
    }

    public int hashCode() {
        String phoneNumber = this.phoneNumber;
        if (phoneNumber != null) {
            return phoneNumber.hashCode();
        }
        return 0;
    }

    public String toString() {
        return OutlineSupport.closeWithText(OutlineSupport.newBuilder("SignUpFragmentArgs(phoneNumber="), this.phoneNumber, ")");
    }
}
