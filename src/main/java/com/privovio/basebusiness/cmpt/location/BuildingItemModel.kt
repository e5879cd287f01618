package com.privovio.basebusiness.cmpt.location

import android.graphics.drawable.Drawable
import androidx.core.view.isVisible
import app.LayoutIds
import com.privovio.data.models.da.DoorBuilding
import com.privovio.library.epoxy.ViewBindingEpoxyModel
import databinding.LocationBuildingItemBinding
import listener.ModelClickListener

abstract class BuildingItemModel : ViewBindingEpoxyModel<LocationBuildingItemBinding>() {
    lateinit var buildingItem: DoorBuilding
    var selected: Boolean = false
    lateinit var click_listener: ModelClickListener<BuildingItemModel>
    lateinit var itemViewBg: Drawable
    lateinit var countryIcon: Drawable
    override fun LocationBuildingItemBinding.bindBinding() {
        click_listener.bind(this@BuildingItemModel)
        root.setOnClickListener(click_listener)
        tvBuildingName.text = buildingItem.buildingName
        selectedIndicator.isVisible = selected
        tvBuildingName.isSelected = selected
        ivCountryIcon.isSelected = selected
        if (selected) itemContainer.background = itemViewBg
        else itemContainer.background = null
        ivCountryIcon.setImageDrawable(countryIcon)
    }

    override fun getDefaultLayout(): Int {
        return LayoutIds.location_building_item
    }
}
