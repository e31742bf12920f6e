/*
 * Lists arbitrary items in a drop-down using the built-in one-line layout, labelling each item
 * with itemPropertyProvider.
 */
package app.client.core.presentation.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView

/** A drop-down of items shown (and put into the field when chosen) as [itemPropertyProvider] tells. */
class SpinnerItemAdapter<T>(context: Context, private val itemPropertyProvider: (T) -> String) :
    ArrayAdapter<T>(context, android.R.layout.simple_list_item_1) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getView(position, convertView, parent) as TextView).apply { text = itemPropertyProvider(getItem(position)!!) }

    /**
     * The filter never narrows the list: its result count is always the full item count, whatever
     * is typed, and publishing only redraws the items.
     */
    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?) = FilterResults().apply { count = this@SpinnerItemAdapter.count }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) = notifyDataSetChanged()

        // A picked item puts its label, not its toString, into the field.
        @Suppress("UNCHECKED_CAST")
        override fun convertResultToString(resultValue: Any?): CharSequence = itemPropertyProvider(resultValue as T)
    }
}
