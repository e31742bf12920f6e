/*
 * Groups promotions into cash back, discount, or an undefined kind.
 */
package ua.com.wl.dlp.data.db.entities.embedded.promotion

enum class PromotionOverallType {
    CASH_BACK,
    DISCOUNT,
    UNDEFINED
}
