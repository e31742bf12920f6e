package app.promotion.fragment;

import android.view.View;

import androidx.core.view.ViewKt;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import app.ui.view.layout.binding.FragmentPromotionBinding;

import ua.com.wl.presentation.screens.promotion.PromotionFragment;

/**
 * Shows the cart view by a combined flag: the observed value must be true and the
 * fragment must have the cart enabled.
 */
public final class PromotionVisibilityObserver<T> implements Observer {
    @Override
    public void onChanged(Object obj) {
        View view;
        FragmentPromotionBinding promotionBinding = this.fragment.binding;
        // Skipped when the binding or its cart view is absent.
        if (promotionBinding != null && (view = promotionBinding.cartView) != null) {
            Boolean isCartNotEmpty = (Boolean) obj;
            // A null value throws here instead of counting as false.
            Intrinsics.checkNotNullExpressionValue(isCartNotEmpty, "isActive");
            ViewKt.setVisible(view, isCartNotEmpty.booleanValue() && this.fragment.isCartEnabled());
        }
    }

    public final PromotionFragment fragment;

    public PromotionVisibilityObserver(PromotionFragment promotionFragment) {
        this.fragment = promotionFragment;
    }

}
