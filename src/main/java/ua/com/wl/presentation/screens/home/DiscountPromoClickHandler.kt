package ua.com.wl.presentation.screens.home

import d.f.c.w.l.findNavController
import i.q.j_2
import io.uployal.dulindelivery.R
import r.a.a.f.d.b.r.n.a as PromoItem
import r.a.a.h.h.q.c.a as PromoArgs

class DiscountPromoClickHandler(private val fragment: HomeFragment) :
    (PromoItem) -> Unit {

    override fun invoke(promoItem: PromoItem) {
        j_2.b(fragment).q {
            // With no navigation controller found, the click is ignored.
            findNavController(fragment, R.id.homeFragment)?.let { controller ->
                val promoId = promoItem.id

                // Falls back to shop id 0 when the view model or its selected shop is missing.
                val shopId = fragment.viewModel?.getShop()?.id ?: 0
                // The remaining navigation flags keep their default values
                val navArgs = PromoArgs.DEFAULT.copy(
                    promoId,
                    shopId
                )

                controller.j(navArgs)
            }
        }
    }
}
