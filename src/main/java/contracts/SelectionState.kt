/*
 * Contract for asking whether an id of a given SelectType can be selected, and for setting its
 * selection.
 */
package contracts

import com.privovio.base.func.select.data.SelectType

interface SelectionState{
    fun isSelectable(id: String, type: SelectType): Boolean
    fun setSelected(id: String, selected: Boolean, type: SelectType)
}
