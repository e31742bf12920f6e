package ua.com.wl.presentation.views.binding

import android.view.View
import android.widget.TextView
import io.uployal.dulindelivery.R
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionOverallType
import ui.theme.data.source.remote.models.offers.OfferItem

object AttrsOffer {

    /** Shows the offer's promotion on [view] when it is of [type]; an undefined one shows its text as it is. */
    @JvmStatic
    fun bindPromotion(view: TextView, offer: OfferItem?, type: PromotionOverallType, isUndefined: Boolean) {
        val text = offer?.promotionText?.takeIf { offer.promotionType == type }
        view.visibility = if (text == null) View.GONE else View.VISIBLE
        view.text = when {
            text == null || isUndefined -> text
            type == PromotionOverallType.CASH_BACK -> view.context.getString(R.string.offer_format_cash_back, text)
            else -> view.context.getString(R.string.offer_format_discount, text)
        }
    }
}
