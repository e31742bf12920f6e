/*
 * Helpers that build a ToolbarContent or ProfileRequest by applying a block to a new instance. It
 * also formats a date for the backend in US-locale yyyy-MM-dd. Three MaterialDialogs factories
 * create, show and return a date picker, a message dialog and a single-choice list.
 */
package app.core

import android.content.Context
import androidx.fragment.app.Fragment
import app.core.data.api.request.ProfileRequest
import app.picker.DatePickerType
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.datePicker
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import ua.com.wl.ui.ToolbarContent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun buildToolbarContent(block: ToolbarContent.() -> Unit) = ToolbarContent().apply(block)

fun profileRequest(block: ProfileRequest.() -> Unit) = ProfileRequest().apply(block)

/** The date as the backend writes it: yyyy-MM-dd. */
fun Date.toApiDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(this)

/** A date picker preselected on [selectionTime]; a birthday can't be in the future. */
fun Fragment.showDatePicker(
    context: Context,
    selectionTime: Calendar?,
    type: DatePickerType,
    callback: (Calendar) -> Unit
): MaterialDialog = MaterialDialog(context).show {
    // For a birthday the latest selectable date is the moment the picker opens, while other types
    // have no upper limit. The picker opens on selectionTime when one is given.
    datePicker(
        maxDate = if (type == DatePickerType.BIRTHDAY) Calendar.getInstance() else null,
        currentDate = selectionTime
    ) { _, date -> callback(date) }
}

fun showMessageDialog(context: Context, title: String?, message: String?, positiveButton: String): MaterialDialog =
    MaterialDialog(context).show {
        // A null title leaves the dialog untitled, while the message is set in every case, even
        // when it is null.
        if (title != null) title(text = title)
        message(text = message)
        positiveButton(text = positiveButton)
    }

fun showSingleChoiceDialog(
    context: Context,
    title: String,
    markedIndex: Int,
    list: List<String>,
    callback: (MaterialDialog, Int, CharSequence) -> Unit
): MaterialDialog = MaterialDialog(context).show {
    title(text = title)
    // The callback fires as soon as an item is tapped, without waiting for a positive button.
    listItemsSingleChoice(items = list, initialSelection = markedIndex, waitForPositiveButton = false, selection = callback)
}
