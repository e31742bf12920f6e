/*
 * Wraps Glide for image views. Both loaders apply the same placeholder, error and fallback images
 * and the scale type. loadImage sets the image directly and returns the request so a row can clear
 * it. loadImageWithListener routes the drawable through a custom target. Glide.with(imageView)
 * ties each request to the view's lifecycle.
 */
package app.client.core.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import ua.com.wl.utils.ScaleType

/** Loads images from their URLs into image views (Glide). */
object ImageLoader {

    /** Returns the request, so a list row can clear it when recycled. */
    @JvmStatic
    fun loadImage(
        imageView: ImageView, url: String?, @DrawableRes placeholder: Int = 0, @DrawableRes error: Int = 0,
        @DrawableRes fallback: Int = 0, scaleType: ScaleType
    ): Request? = Glide.with(imageView).load(url).placeholder(placeholder).error(error).fallback(fallback)
        .scaled(scaleType).into(imageView).request

    /** Hands the loaded drawable to [onResourceReady] instead of setting it. */
    @JvmStatic
    fun loadImageWithListener(
        imageView: ImageView, url: String?, placeholder: Drawable? = null, error: Drawable?, fallback: Drawable?,
        scaleType: ScaleType, timeoutMillis: Int? = null, onResourceReady: (Drawable, Transition<in Drawable>?) -> Unit
    ) {
        // A timeout is set only when one is given; otherwise Glide's default stays.
        Glide.with(imageView).load(url).placeholder(placeholder).error(error).fallback(fallback).scaled(scaleType)
            .let { request -> timeoutMillis?.let { request.timeout(it) } ?: request }
            .into(object : CustomViewTarget<ImageView, Drawable>(imageView) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) =
                    onResourceReady(resource, transition)

                // The custom target replaces Glide's own view handling, so on failure the error
                // drawable is set here by hand.
                override fun onLoadFailed(errorDrawable: Drawable?) = imageView.setImageDrawable(errorDrawable)

                // When the request is cleared, the view goes back to the placeholder.
                override fun onResourceCleared(placeholder: Drawable?) = imageView.setImageDrawable(placeholder)
            })
    }

    /**
     * Maps the project's scale type to Glide's transformation; center-crop is the only case, so
     * the when needs no else.
     */
    private fun RequestBuilder<Drawable>.scaled(scaleType: ScaleType) = when (scaleType) {
        ScaleType.CENTER_CROP -> centerCrop()
    }
}
