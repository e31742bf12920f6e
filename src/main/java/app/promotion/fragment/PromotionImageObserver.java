package app.promotion.fragment;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import i.q.j_2;

import kotlin.jvm.internal.Intrinsics;

import app.client.core.shared.bindings.PromotionBinding;
import app.client.core.shared.model.remote.promotions.details.PromotionItem;
import app.client.core.utils.ImageLoader;

import ua.com.wl.dlp.data.api.responses.embedded.promotion.PromotionTypeEnum;
import ua.com.wl.presentation.screens.promotion.PromotionFragment;
import ua.com.wl.presentation.screens.promotion.PromotionFragment$observeViewModel$1$1$1;
import ua.com.wl.presentation.screens.promotion.PromotionFragment$observeViewModel$1$2;
import ua.com.wl.utils.ScaleType;

public final class PromotionImageObserver<T> implements Observer {
    @Override
    public void onChanged(Object obj) {
        AppCompatImageView appCompatImageView;
        PromotionItem promotionItem = (PromotionItem) obj;
        // A null item is ignored entirely, because the image, the gallery and the coroutine launch
        // all need it.
        if (promotionItem != null) {
            PromotionBinding promotionBinding = (PromotionBinding) this.fragment.binding;
            // The main image is skipped when the binding or image view is gone. The gallery list
            // below is still submitted.
            if (!(promotionBinding == null || (appCompatImageView = promotionBinding.imageView) == null)) {
                Intrinsics.checkNotNullExpressionValue(appCompatImageView, "imageView");
                ImageLoader.loadImageWithListener(appCompatImageView, promotionItem.getImageUrl(), null, null, null, ScaleType.CENTER_CROP, null, new PromotionFragment$observeViewModel$1$1$1(appCompatImageView), 68);
            }
            this.fragment.urlAdapter.submitList(promotionItem.getImageUrls());
            // Receipt discount and receipt cashback promotions never start the follow-up
            // coroutine.
            if (!(promotionItem.getType() == PromotionTypeEnum.RECEIPT_DISCOUNT || promotionItem.getType() == PromotionTypeEnum.RECEIPT_CASH_BACK)) {
                d.f.c.w.l.d_2.V2(j_2.b(this.fragment), null, null, new PromotionFragment$observeViewModel$1$2(this, null), 3, null);
            }
        }
    }

    public final PromotionFragment fragment;

    public PromotionImageObserver(PromotionFragment promotionFragment) {
        this.fragment = promotionFragment;
    }

}
