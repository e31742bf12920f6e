/*
 * Declares a static Companion instance of an empty nested class.
 */
package app.promotions.list;

public final class PromotionsConfig {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {
        }
    }

}
