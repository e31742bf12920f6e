package app.promotions.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import io.uployal.dulindelivery.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.client.core.presentation.base.adapter.BaseListAdapter;
import app.client.core.presentation.base.holder.BaseViewHolder;
import app.client.core.shared.bindings.ItemPromotionBinding;
import app.client.core.shared.model.remote.promotions.details.PromotionItem;
import app.client.core.utils.ImageLoader;
import app.client.core.utils.PromotionDiffCallback;

import ua.com.wl.presentation.screens.promotions.PromotionsAdapter$PromotionItemViewHolder$onSafeBind$1;
import ua.com.wl.utils.ScaleType;

/**
 * List adapter for promotions. Items are compared with PromotionDiffCallback.
 */
public final class PromotionsAdapter
    extends BaseListAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Every view type gets the same item_promotion layout, and the type argument is ignored.
        return new PromotionItemViewHolder(d.f.c.w.l.d_2.m2(viewGroup, R.layout.item_promotion));
    }

    public Function1<? super PromotionItem, Unit> onItemClick;

    public PromotionsAdapter() {
        super(PromotionDiffCallback.INSTANCE, null, null, 6);
    }

    public final class PromotionItemViewHolder extends BaseViewHolder {

        @Override
        public void onSafeBind(Object obj) {
            PromotionItem item = (PromotionItem) obj;
            Intrinsics.checkNotNullParameter(item, "item");
            AppCompatImageView appCompatImageView = ((ItemPromotionBinding) binding).thumbImageView;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.thumbImageView");
            // The returned request is kept so the holder can clear it when recycled.
            this.imageRequest = ImageLoader.loadImage(appCompatImageView, item.getImageUrl(), 0, 0, 0, ScaleType.CENTER_CROP, 28);
            d.f.c.w.l.d_2.W(rootView, d.f.c.w.l.d_2.N1(1), 0L, false, scope, new PromotionsAdapter$PromotionItemViewHolder$onSafeBind$1(this, item, null), 6);
        }

        @Override
        public void onViewRecycled() {
            // The request stored at bind time is cleared before the base class recycles the
            // holder. It is null if the holder was never bound.
            d.d.a.q.c request = this.imageRequest;
            if (request != null) {
                request.clear();
            }
            super.onViewRecycled();
        }

        public d.d.a.q.c imageRequest;

        public PromotionItemViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }

    }

}
