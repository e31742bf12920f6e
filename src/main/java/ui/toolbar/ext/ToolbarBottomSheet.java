package ui.toolbar.ext;

/**
 * Declares no members of its own; all behavior comes from the superclass.
 */
public class ToolbarBottomSheet extends d.f.a.d.i.e {
}
