/*
 * A chain's id and name; absent ones default to 0 and null.
 */
package ui.theme.data.api.shops.dto.model

class Chain(val id: Int = 0, val name: String? = null)
