/*
 * The gender values that a consumer profile in backend answers uses.
 */
package ua.com.wl.dlp.data.api.responses.embedded.consumer.profiile

enum class GenderEnum { MALE, FEMALE }
