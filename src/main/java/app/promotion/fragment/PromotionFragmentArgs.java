/*
 * Holds the four navigation arguments of the promotion screen as immutable fields and converts
 * them to and from an Android Bundle. fromBundle requires the "promotion_id" key and uses 0 or
 * false for each of the other three keys when it is absent. toBundle always writes all four keys,
 * so a bundle it produces reads back through fromBundle into an equal object. equals, hashCode and
 * toString all cover the same four fields.
 */
package app.promotion.fragment;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class PromotionFragmentArgs implements NavArgs {
    public final int promotionId;

    public final int shopId;

    public final boolean isCartEnabled;

    public final boolean isPreOrderAllowed;

    public static final PromotionFragmentArgs fromBundle(Bundle bundle) {
        int promotionId;
        int shopId;
        boolean isCartEnabled;
        boolean isPreOrderAllowed;
        // The class loader is set before any key is read, since Bundle uses it when unparcelling
        // stored values.
        bundle.setClassLoader(PromotionFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("promotion_id")) {
            promotionId = bundle.getInt("promotion_id");
            if (bundle.containsKey("shop_id")) {
                shopId = bundle.getInt("shop_id");
            } else {
                shopId = 0;
            }
            if (bundle.containsKey("is_cart_enabled")) {
                isCartEnabled = bundle.getBoolean("is_cart_enabled");
            } else {
                isCartEnabled = false;
            }
            if (bundle.containsKey("is_pre_order_allowed")) {
                isPreOrderAllowed = bundle.getBoolean("is_pre_order_allowed");
            } else {
                isPreOrderAllowed = false;
            }
            return new PromotionFragmentArgs(promotionId, shopId, isCartEnabled, isPreOrderAllowed);
        }
        // Reached only when promotion_id is absent; none of the other three keys is required.
        throw new IllegalArgumentException("Required argument \"promotion_id\" is missing and does not have an android:defaultValue");
    }

    /** The arguments as the bundle fromBundle reads. */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("promotion_id", this.promotionId);
        bundle.putInt("shop_id", this.shopId);
        bundle.putBoolean("is_cart_enabled", this.isCartEnabled);
        bundle.putBoolean("is_pre_order_allowed", this.isPreOrderAllowed);
        return bundle;
    }

    public PromotionFragmentArgs(int promotionId, int shopId, boolean isCartEnabled, boolean isPreOrderAllowed) {
        this.promotionId = promotionId;
        this.shopId = shopId;
        this.isCartEnabled = isCartEnabled;
        this.isPreOrderAllowed = isPreOrderAllowed;
    }

    @Override
    public boolean equals( Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PromotionFragmentArgs)) {
            return false;
        }
        PromotionFragmentArgs other = (PromotionFragmentArgs) obj;
        // All four fields that hashCode mixes are compared, so equal arguments always produce
        // equal hashes.
        if (this.promotionId == other.promotionId && this.shopId == other.shopId && this.isCartEnabled == other.isCartEnabled && this.isPreOrderAllowed == other.isPreOrderAllowed) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: promotionId 2, shopId 5, cart enabled, pre-order not allowed gives
        // ((2*31)+5)*31 = 2077, then (2077+1)*31 = 64418, then 64418+0 = 64418; large ids can
        // overflow int and wrap, which still yields a usable hash.
        int result = ((this.promotionId * 31) + this.shopId) * 31;
        int cartHash = (result + (this.isCartEnabled ? 1 : 0)) * 31;
        return cartHash + (this.isPreOrderAllowed ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("PromotionFragmentArgs(promotionId=");
        builder.append(this.promotionId);
        builder.append(", shopId=");
        builder.append(this.shopId);
        builder.append(", isCartEnabled=");
        builder.append(this.isCartEnabled);
        builder.append(", isPreOrderAllowed=");
        return builder.append(this.isPreOrderAllowed).append(")").toString();
    }
}
