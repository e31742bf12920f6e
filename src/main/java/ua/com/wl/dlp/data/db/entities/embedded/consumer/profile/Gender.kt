/*
 * The consumer genders as the stored profile entities hold them.
 */
package ua.com.wl.dlp.data.db.entities.embedded.consumer.profile

enum class Gender { MALE, FEMALE }
