package ua.com.wl.dlp.domain.exceptions.api

/** An error the backend answered with; the message is its error code (e.g. ERROR_JWT_EXPIRED). */
class ApiException(message: String? = null, val httpCode: Int = 0) : Exception(message)
