/*
 * Epoxy model that binds one DoorBuilding row, showing its name and country icon and driving the
 * indicator, the selected state of text and icon and the container background together from the
 * single selected flag. Every lateinit field must be set before binding, otherwise Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.privovio.basebusiness.cmpt.location

import android.graphics.drawable.Drawable
import androidx.core.view.isVisible
import res.LayoutIds
import com.privovio.data.models.da.DoorBuilding
import com.privovio.library.epoxy.ViewBindingEpoxyModel
import databinding.LocationBuildingItemBinding
import listener.ClickListener as ModelClickListener

abstract class BuildingItemModel : ViewBindingEpoxyModel<LocationBuildingItemBinding>() {
    @set:JvmSynthetic
    lateinit var buildingItem: DoorBuilding
    @get:JvmName("isSelected")
    var selected: Boolean = false
    @set:JvmSynthetic
    lateinit var clickListener: ModelClickListener<BuildingItemModel>
    @set:JvmSynthetic
    lateinit var itemViewBg: Drawable
    @set:JvmSynthetic
    lateinit var countryIcon: Drawable
    override fun LocationBuildingItemBinding.bindBinding() {
        clickListener.bind(this@BuildingItemModel)
        root.setOnClickListener(clickListener)
        tvBuildingName.text = buildingItem.buildingName
        selectedIndicator.isVisible = selected
        tvBuildingName.isSelected = selected
        ivCountryIcon.isSelected = selected
        // The background is cleared explicitly when not selected, because a recycled view would
        // otherwise keep the drawable from an earlier selected row.
        if (selected) itemContainer.background = itemViewBg
        else itemContainer.background = null
        ivCountryIcon.setImageDrawable(countryIcon)
    }

    override fun getDefaultLayout(): Int {
        return LayoutIds.location_building_item
    }
}
