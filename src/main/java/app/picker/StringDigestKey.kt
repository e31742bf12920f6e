/*
 * Gives Glide a cache key built from one optional string.
 */
package app.picker

import com.bumptech.glide.load.Key

import java.security.MessageDigest

data class StringDigestKey(val value: String?) : Key {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // A null value adds no bytes, and being a data class makes equality follow the value.
        value?.let {
            messageDigest.update(it.toByteArray())
        }
    }
}
