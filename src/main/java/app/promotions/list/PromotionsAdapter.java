/*
 * Shows PromotionItem rows in a list backed by BaseListAdapter, diffed through
 * PromotionDiffCallback. Each row inflates item_promotion, loads the item's image into its
 * thumbnail and reports taps through onItemClick with a one-second debounce. The image request
 * kept by each holder is cleared when the holder is recycled.
 */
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
import app.ui.view.layout.binding.ItemPromotionBinding;
import app.client.core.shared.model.remote.promotions.details.PromotionItem;
import app.client.core.utils.ImageLoader;
import app.client.core.utils.PromotionDiffCallback;
import app.core.common.util.ViewsKt;

import com.bumptech.glide.request.Request;

import lib.ui.common.util.ext.UiExtKt;

import ua.com.wl.utils.ScaleType;

public final class PromotionsAdapter
    extends BaseListAdapter<PromotionItem> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new PromotionItemViewHolder(ViewsKt.inflate(parent, R.layout.item_promotion));
    }

    /**
     * Must be set before a bound row is tapped, because the tap handler invokes it without a null
     * check.
     */
    public Function1<? super PromotionItem, Unit> onItemClick;

    public PromotionsAdapter() {
        super(PromotionDiffCallback.INSTANCE);
    }

    public final class PromotionItemViewHolder extends BaseViewHolder {

        @Override
        public void onSafeBind(Object obj) {
            PromotionItem item = (PromotionItem) obj;
            Intrinsics.checkNotNullParameter(item, "item");
            AppCompatImageView appCompatImageView = ((ItemPromotionBinding) getBinding()).thumbImageView;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.thumbImageView");
            // The request is stored so onViewRecycled can clear it when this holder is reused for
            // another item.
            this.imageRequest = ImageLoader.loadImage(appCompatImageView, item.getImageUrl(), 0, 0, 0, ScaleType.CENTER_CROP);
            // The tap listener is subscribed on the holder's root view within the holder's scope,
            // using a one-second debounce window.
            UiExtKt.debounceSubscribe(getRootView(), UiExtKt.seconds(1), getScope(), continuation -> onItemClick.invoke(item));
        }

        @Override
        public void onViewRecycled() {
            // Null means the holder was never bound; otherwise clearing the request stops the
            // earlier image load from reaching the reused view.
            Request request = this.imageRequest;
            if (request != null) {
                request.clear();
            }
            super.onViewRecycled();
        }

        public Request imageRequest;

        public PromotionItemViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }

    }

}
