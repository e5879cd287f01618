/*
 * Row of reader items used to switch the reader of a call. bindDevices reuses child views by index
 * and fills each with its name, online state, snapshot and selection. A click asks the view model
 * to change to that reader.
 */
package com.ui.rtc.ui.rtc.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import viewbinding.RtcDeviceItemBinding
import com.ui.access.cmpts.rtc.RtcDevice
import com.ui.rtc.ui.rtc.ReaderListState
import com.ui.rtc.ui.rtc.RtcUtils
import com.ui.rtc.ui.rtc.RtcViewViewModel

class RtcWidgetDevices @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private fun onDeviceClick(
        state: ReaderListState,
        device: RtcDevice,
        viewModel: RtcViewViewModel,
        it: View,
    ) {
        // Tapping the reader that is already selected does nothing.
        if (state.resolvedDeviceId == device.deviceId) return
        viewModel.changeReader(device)
    }

    fun bindDevices(state: ReaderListState, viewModel: RtcViewViewModel) {
        // Children past the list size are removed first; for example 4 children and 2 devices
        // gives removeViews(2, 2). This runs even when the method then returns early.
        val extraChildCount = childCount - state.list.size
        if (extraChildCount > 0) {
            removeViews(state.list.size, extraChildCount)
        }
        // With one reader or none, no item is updated.
        if (!state.hasMultipleReaders()) {
            return
        }
        val devices = state.list
        devices.forEachIndexed { index, device ->
            var binding: RtcDeviceItemBinding?
            val view = getChildAt(index)
            if (view == null) {
                binding = RtcDeviceItemBinding.inflate(LayoutInflater.from(context), this, true)
            } else {
                // An existing child at the same index is rebound rather than replaced with a new
                // inflate, so repeated binds keep the child count equal to the list size.
                binding = RtcDeviceItemBinding.bind(view)
                if (binding == null) {
                    binding = RtcDeviceItemBinding.inflate(LayoutInflater.from(context), this, true)
                }
            }
            binding.tvName.text = device.getDisplayName(context)
            val isOnline = device.isOnline()
            binding.ivPreview.alpha = if (isOnline) 1.0f else 0.5f
            binding.ivOffline.isVisible = !isOnline
            viewModel.loadSnapshot(device, binding.ivPreview)
            val isSelected = state.resolvedDeviceId == device.deviceId
            // The selected reader gets a stroke of toPxFloat(2) and a bold name, and the others
            // get width 0 and normal text, so each bind clears the previous highlight.
            binding.ivPreview.strokeWidth =
                RtcUtils.instance.toPxFloat(if (isSelected) 2 else 0)
            binding.tvName.paint.isFakeBoldText = isSelected
            // The listener keeps the state from this bind, so the check against resolvedDeviceId
            // uses the selection as of the last bindDevices call.
            binding.root.setOnClickListener { onDeviceClick(state, device, viewModel, it) }
        }
    }

}
