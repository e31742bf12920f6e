package app.data

import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderOperatorCallback

/** An operator call-back choice as the dialog lists it. */
class OperatorCallbackOption(val label: String, val callback: PreOrderOperatorCallback)
