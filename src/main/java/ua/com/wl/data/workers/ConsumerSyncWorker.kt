package ua.com.wl.data.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import ua.com.wl.dlp.App

/** Loads the consumer's data from the backend; a failure leaves its message under "error_msg". */
class ConsumerSyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    enum class WorkStep { ALL }

    override suspend fun doWork(): Result {
        val consumerInteractor = (applicationContext as App).component.consumerInteractor
        var failure: Throwable? = null
        consumerInteractor.getProfile()
            .onApiError { failure = it }
            .onError { failure = it }
        return failure?.let { Result.failure(workDataOf("error_msg" to it.message)) } ?: Result.success()
    }
}
