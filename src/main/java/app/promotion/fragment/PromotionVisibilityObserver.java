package app.promotion.fragment;

import android.view.View;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import app.client.core.shared.bindings.PromotionBinding;

import ua.com.wl.presentation.screens.promotion.PromotionFragment;

/**
 * Passes the cart view to C0 with a combined flag: the observed value must be true and the
 * fragment must have the cart enabled.
 */
public final class PromotionVisibilityObserver<T> implements Observer {
    @Override
    public void onChanged(Object obj) {
        View view;
        PromotionBinding promotionBinding = (PromotionBinding) this.fragment.binding;
        // Skipped when the binding or its cart view is absent.
        if (promotionBinding != null && (view = promotionBinding.cartView) != null) {
            Boolean it = (Boolean) obj;
            // A null value throws here instead of counting as false.
            Intrinsics.checkNotNullExpressionValue(it, "isActive");
            i.h.b.f.C0(view, it.booleanValue() && this.fragment.isCartEnabled());
        }
    }

    public final PromotionFragment fragment;

    public PromotionVisibilityObserver(PromotionFragment promotionFragment) {
        this.fragment = promotionFragment;
    }

}
