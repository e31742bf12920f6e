package ua.com.wl.dlp.data.api.responses.consumer

/** The consumer's loyalty card. */
class Card(val id: Int = 0, val number: String? = null)
