/*
 * Holds optional copy, paste, cut, select-all and action-mode teardown handlers, all null by
 * default, plus a rect value.
 */
package app.selection

import l0.i_2

class SelectionCallbacks(private val onActionModeDestroy: (() -> Unit)? = null, private var rect: i_2 = i_2.e.a(), private var onCopyRequested: (() -> Unit)? = null, private var onPasteRequested: (() -> Unit)? = null, private var onCutRequested: (() -> Unit)? = null, private var onSelectAllRequested: (() -> Unit)? = null)
