/*
 * The promotion kinds that a backend answer can name.
 */
package ua.com.wl.dlp.data.api.responses.embedded.promotion

enum class PromotionTypeEnum { CASH_BACK, DISCOUNT, RECEIPT_DISCOUNT, RECEIPT_CASH_BACK }
