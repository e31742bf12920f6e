package ua.com.wl.dlp.domain.interactors

/** Where a list of offers comes from. */
enum class OffersSource { SHOP }
