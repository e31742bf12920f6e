package app.promotions.list;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PromotionsConfig {

    /**
     * The companion holds no members and exposes no configuration values.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

}
