/*
 * A city the backend lists, with default values when its id or name is missing.
 */
package app.client.core.common.data.remote.response.model.city

class City(val id: Int = 0, val name: String = "")
