/*
 * Reacts to each PromotionItem posted for PromotionFragment. It loads the item's main image into
 * the binding's image view, submits the item's image URL list to the fragment's urlAdapter, and
 * for any promotion type other than the two receipt types starts offer collection in the
 * fragment's lifecycle scope. A null item changes nothing.
 */
package app.promotion.fragment;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.ui.view.layout.binding.FragmentPromotionBinding;
import app.client.core.shared.model.remote.promotions.details.PromotionItem;
import app.client.core.utils.ImageLoader;

import ua.com.wl.dlp.data.api.responses.embedded.promotion.PromotionTypeEnum;
import ua.com.wl.presentation.screens.promotion.PromotionFragment;
import ua.com.wl.presentation.screens.promotion.DrawableResourceCallback;
import ua.com.wl.presentation.screens.promotion.OffersCollector;
import ua.com.wl.utils.ScaleType;

public final class PromotionImageObserver<T> implements Observer {
    @Override
    public void onChanged(Object obj) {
        AppCompatImageView appCompatImageView;
        PromotionItem promotionItem = (PromotionItem) obj;
        if (promotionItem != null) {
            FragmentPromotionBinding promotionBinding = this.fragment.binding;
            // Image loading is skipped when the binding or its image view is null, but the URL
            // list below is still submitted.
            if (!(promotionBinding == null || (appCompatImageView = promotionBinding.imageView) == null)) {
                ImageLoader.loadImageWithListener(appCompatImageView, promotionItem.getImageUrl(), null, null, null, ScaleType.CENTER_CROP, null, new DrawableResourceCallback(appCompatImageView));
            }
            this.fragment.urlAdapter.submitList(promotionItem.getImageUrls());
            if (!(promotionItem.getType() == PromotionTypeEnum.RECEIPT_DISCOUNT || promotionItem.getType() == PromotionTypeEnum.RECEIPT_CASH_BACK)) {
                // Each update of a non-receipt promotion launches a new OffersCollector coroutine;
                // being tied to the fragment's lifecycle scope, it is cancelled when that scope
                // ends.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new OffersCollector(this.fragment).collect(continuation));
            }
        }
    }

    public final PromotionFragment fragment;

    public PromotionImageObserver(PromotionFragment promotionFragment) {
        this.fragment = promotionFragment;
    }

}
