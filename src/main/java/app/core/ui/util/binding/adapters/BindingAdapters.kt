package app.core.ui.util.binding.adapters

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.client.core.ui.offers.LoadState
import com.bumptech.glide.Glide

object ImageBindingAdapter {
    /** Loads the image at [url] into [view]; none leaves it as it is. */
    @JvmStatic
    fun images(view: ImageView, url: String?) {
        if (url != null) Glide.with(view).load(url).into(view)
    }
}

object LoadStateBindingAdapter {
    /** The content shows once loaded with something in it. */
    @JvmStatic
    fun setContentState(view: View, state: LoadState?) {
        view.visibility = if (state is LoadState.Loaded) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setProgressState(view: ProgressBar, state: LoadState?) {
        view.visibility = if (state is LoadState.Loading) View.VISIBLE else View.GONE
    }
}

object TextBindingAdapter {
    @JvmStatic
    fun setTextOrDefault(view: TextView, text: String?, default: String) {
        view.text = text ?: default
    }
}
