package ui.theme.core.deeplink

/** The deep links the app is opened with. */
sealed class DeepLink {

    /** A shop's menu: `.../shops/{shopId}/menu?table_number=N`. */
    class ShopMenu(val shopId: Int, val tableNumber: String) : DeepLink()
}
