package support.tools.outline.generated;

import android.os.Bundle;

/** The shared pieces of the value classes' toString texts and of reading navigation arguments. */
public final class OutlineSupport {

    private OutlineSupport() {
    }

    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    public static String closeWithText(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String closeWithInt(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String closeWithBoolean(StringBuilder builder, boolean value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** Whether the (non-null) bundle holds the key, read with the arguments class's class loader. */
    public static boolean bundleHasKey(Bundle bundle, String paramName, Class<?> argsClass, String key) {
        if (bundle == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }
}
