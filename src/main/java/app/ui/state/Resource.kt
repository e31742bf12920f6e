package app.ui.state

import android.content.Context
import io.uployal.dulindelivery.R

/** The state of a screen's data. */
sealed class Resource<out T> {

    @JvmField val loading: Boolean = this is Loading

    @JvmField val failed: Boolean = this is Error || this is ApiError

    @JvmField val loaded: Boolean = this is Success

    /** No state stands for a pull-to-refresh of its own: loading shows the progress bar. */
    @JvmField val refreshing: Boolean = false

    object Idle : Resource<Nothing>()

    object Loading : Resource<Nothing>()

    class Success<out T>(val data: T?) : Resource<T>()

    object Ready : Resource<Nothing>()

    object ApiError : Resource<Nothing>()

    class Error(val error: Throwable?) : Resource<Nothing>() {

        fun getMessage(context: Context): String = error?.message ?: context.getString(R.string.authentication_error)
    }
}
