/*
 * Declares a bottom sheet dialog fragment subclass that adds no behaviour of its own.
 */
package ui.toolbar.ext;

public class ToolbarBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
}
