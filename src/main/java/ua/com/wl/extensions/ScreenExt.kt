package ua.com.wl.extensions

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.annotation.IdRes
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop

val Fragment.appContext: Context get() = requireContext().applicationContext

/** The text of this field as it is typed, [debounce] ms after the last change; [emitCurrent] sends the text it has now first. */
fun EditText.getTextChangeEvents(debounce: Long, emitCurrent: Boolean): Flow<String?> = callbackFlow {
    trySend(text?.toString())
    val watcher = doAfterTextChanged { trySend(it?.toString()) }
    awaitClose { removeTextChangedListener(watcher) }
}.drop(if (emitCurrent) 0 else 1).debounce(debounce)

/** Runs [block] when the keyboard's [actionId] is pressed in this field. */
fun EditText.onEditorAction(actionId: Int, consume: Boolean, block: () -> Unit) {
    setOnEditorActionListener { _, id, _ ->
        if (id == actionId) {
            block()
            consume
        } else false
    }
}

fun View.setButtonEnabled(enabled: Boolean) {
    isEnabled = enabled
}
