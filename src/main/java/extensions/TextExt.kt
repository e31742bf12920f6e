package extensions

import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop

/** The field's text, [timeoutMs] after it last changed; [emitCurrent] also gives the text it has now. */
@OptIn(FlowPreview::class)
fun EditText.debouncedTextChanges(timeoutMs: Long, emitCurrent: Boolean): Flow<String> = callbackFlow {
    trySend(text.toString())
    val watcher = doAfterTextChanged { trySend(it.toString()) }
    awaitClose { removeTextChangedListener(watcher) }
}.drop(if (emitCurrent) 0 else 1).debounce(timeoutMs)
