package app.core.common.domain

import ui.theme.core.RequestBuilder
import ui.theme.core.buildRequest

/** Builds the body of a consumer's name update. */
fun buildRequestName(block: RequestBuilder.() -> Unit): Map<String, Any> = buildRequest(block)
