package app.picker

/** A choice in a picker: its key and the title shown. */
class PickerItem(val key: String, val title: String)
