/*
 * Shows a Glide-delivered drawable in the wrapped image view by setting it directly, without using
 * the transition argument.
 */
package ua.com.wl.presentation.screens.promotion

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.request.transition.Transition

class DrawableResourceCallback(
    private val imageView: AppCompatImageView,
) : (Drawable, Transition<in Drawable>?) -> Unit {
    override fun invoke(resource: Drawable, transition: Transition<in Drawable>?) {
        imageView.setImageDrawable(resource)
    }
}
