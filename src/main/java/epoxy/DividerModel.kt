package epoxy

import com.airbnb.epoxy.SimpleEpoxyModel
import res.R

/** A grey band between two groups of list rows. */
class DividerModel : SimpleEpoxyModel(R.layout.common_divider_item)
