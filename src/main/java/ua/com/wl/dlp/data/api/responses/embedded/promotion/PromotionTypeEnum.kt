package ua.com.wl.dlp.data.api.responses.embedded.promotion

enum class PromotionTypeEnum { CASH_BACK, DISCOUNT }
