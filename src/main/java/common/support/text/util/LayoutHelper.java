package common.support.text.util;

public final class LayoutHelper {

    private LayoutHelper() {
    }

    /** The message of a rejected layout tag: the prefix followed by the tag that was received. */
    public static String messageFor(String prefix, Object tag) {
        return prefix + tag;
    }
}
