/*
 * Each collection of observeInfo fetches the info only while none is cached, and caches a success.
 * Nulls are filtered out, so after a failure the collector receives nothing until another
 * collection succeeds.
 */
package ui.theme.domain.data.store.business

import app.data.model.business.info.BusinessInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import ua.com.wl.dlp.data.api.DlpApi
import ua.com.wl.dlp.domain.resultOf

/** The consumer's business info, read from the backend when first followed. */
class BusinessDataStore(private val api: DlpApi) {

    private val info = MutableStateFlow<BusinessInfo?>(null)

    fun observeInfo(): Flow<BusinessInfo> = info.onStart {
        if (info.value == null) resultOf { api.businessInfo() }.onSuccess { info.value = it }
    }.filterNotNull()
}
