package common.shared.utils.android.ext

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.client.core.model.options.PreOrderPaymentMethodOption
import app.core.ui.feature.data.network.model.shop.ShopDetails
import common.util.FlowUtils

fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

/** The shop's payment methods and the index of the chosen one (-1: none). */
fun ShopDetails.getPaymentMethods(context: Context): Pair<Int, List<PreOrderPaymentMethodOption>> =
    with(FlowUtils) { paymentMethodVariants(context) }
