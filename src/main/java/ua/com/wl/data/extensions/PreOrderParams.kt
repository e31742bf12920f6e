package ua.com.wl.data.extensions

import app.shared.core.domain.data.db.entities.embedded.preorder.PreOrderInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** These params at the earliest allowed moment: now plus [minutes]. */
fun PreOrderInfo.verifiedPreOrderParams(minutes: Int): PreOrderInfo {
    val date = Date(System.currentTimeMillis() + minutes * 60000L)
    return copy(
        date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date),
        time = SimpleDateFormat("HH:mm", Locale.US).format(date)
    )
}
