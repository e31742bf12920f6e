package ua.com.wl.dlp.domain

import com.google.gson.JsonParser
import retrofit2.Response
import ua.com.wl.dlp.domain.exceptions.api.ApiException

/**
 * The outcome of a backend call: its value, an error the server answered with (5xx: [ApiError]), or any other
 * failure ([Error]: an error code the server gave for the request, or no answer at all).
 */
sealed class Result<out T> {

    class Success<out T>(val value: T) : Result<T>()

    class ApiError(val exception: ApiException) : Result<Nothing>()

    class Error(val error: Throwable) : Result<Nothing>()

    inline fun onSuccess(block: (T) -> Unit): Result<T> {
        if (this is Success) block(value)
        return this
    }

    suspend fun onSuccessSuspend(block: suspend (T) -> Unit): Result<T> {
        if (this is Success) block(value)
        return this
    }

    inline fun onApiError(block: (ApiException) -> Unit): Result<T> {
        if (this is ApiError) block(exception)
        return this
    }

    /** The server refused the request (same as [onApiError]). */
    inline fun onFailure(block: (ApiException) -> Unit): Result<T> = onApiError(block)

    inline fun onError(block: (Throwable) -> Unit): Result<T> {
        if (this is Error) block(error)
        return this
    }

    suspend fun onErrorSuspend(block: suspend (Throwable) -> Unit): Result<T> {
        if (this is Error) block(error)
        return this
    }

    inline fun success(block: (T) -> Unit): Result<T> = onSuccess(block)

    /** Runs on a failure of either kind. */
    inline fun error(block: (Throwable) -> Unit): Result<T> {
        if (this is ApiError) block(exception)
        if (this is Error) block(error)
        return this
    }

    /** Runs whatever the outcome. */
    inline fun complete(block: () -> Unit): Result<T> {
        block()
        return this
    }

    inline fun onFinished(block: () -> Unit): Result<T> = complete(block)

    /** A result is a finished call, never one still loading: [block] does not run. */
    inline fun onLoading(block: () -> Unit): Result<T> = this

    inline fun onSettle(block: () -> Unit): Result<T> = complete(block)

    fun getOrNull(): T? = (this as? Success)?.value

    fun getOrThrow(): T = when (this) {
        is Success -> value
        is ApiError -> throw exception
        is Error -> throw error
    }
}

/** Runs a backend call and turns its answer into a [Result]; the error code is the body's "error" field. */
suspend fun <T> resultOf(call: suspend () -> Response<T>): Result<T> = try {
    val response = call()
    @Suppress("UNCHECKED_CAST")
    when {
        response.isSuccessful -> Result.Success(response.body() as T)
        response.code() >= 500 -> Result.ApiError(ApiException(errorCode(response), response.code()))
        else -> Result.Error(ApiException(errorCode(response), response.code()))
    }
} catch (e: Exception) {
    if (e is kotlinx.coroutines.CancellationException) throw e
    Result.Error(e)
}

private fun errorCode(response: Response<*>): String? = runCatching {
    JsonParser.parseString(response.errorBody()?.string()).asJsonObject.get("error")?.asString
}.getOrNull()
