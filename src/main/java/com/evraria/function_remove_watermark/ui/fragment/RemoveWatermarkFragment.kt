/*
 * Shows the home screen of the watermark tools. Two image buttons open the watermark-removal and
 * download screens, and a recycler list of further tools opens one activity per tapped row. Most
 * targets are launched through BaseRemoveVideoActivity.start with their class, while the download
 * screen goes through startOrdinaryJump. The list pairs RemoveVideoAdapter with
 * WatermarkLayoutManager, and its click listener picks the screen by row position alone.
 */
package com.evraria.function_remove_watermark.ui.fragment

import android.view.View
import com.evraria.function_remove_watermark.adapter.RemoveVideoAdapter
import com.evraria.function_remove_watermark.base.BaseRemoveVideoActivity
import com.evraria.function_remove_watermark.databinding.FragmentRemoveWatermarkBinding
import com.evraria.function_remove_watermark.ui.activity.RemoveClipRemoveVideoActivity
import com.evraria.function_remove_watermark.ui.activity.RemoveEeApiActivity
import com.evraria.function_remove_watermark.ui.activity.RemoveTimeCutActivity
import com.evraria.function_remove_watermark.ui.activity.RemoveVariableSpeedVideoActivity
import com.evraria.function_remove_watermark.ui.activity.RemoveVideoUpendActivity
import com.evraria.function_remove_watermark.ui.activity.RemoveWatermarkActivity
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelFragment

class RemoveWatermarkFragment :
    BaseViewModelFragment<FragmentRemoveWatermarkBinding, BaseViewModel>() {

    override fun initView(view: View) {
        // This button and the four list rows share one launcher, BaseRemoveVideoActivity.start,
        // differing only in the target class.
        binding.ivVideoWater.setOnClickListener {
            BaseRemoveVideoActivity.start(
                requireActivity(),
                RemoveWatermarkActivity::class.java,
            )
        }
        binding.ivVideoDownload.setOnClickListener {
            startOrdinaryJump(RemoveEeApiActivity::class.java)
        }
        val adapter = RemoveVideoAdapter(requireActivity())
        binding.rvTool.adapter = adapter
        binding.rvTool.layoutManager = WatermarkLayoutManager(requireActivity())
        // The listener ignores data and switches only on position, so the item order that
        // RemoveVideoAdapter produces must match this mapping. Positions 0 to 3 open four
        // activities, and any later row falls into the empty else branch and does nothing.
        adapter.setOnListClickListener(object :
            BaseRvAdapter.OnListClickListener<Pair<String, Int>> {
            override fun itemClick(view: View, position: Int, data: Pair<String, Int>) {
                when (position) {
                    0 -> {
                        BaseRemoveVideoActivity.start(
                            requireActivity(),
                            RemoveVideoUpendActivity::class.java,
                        )
                    }
                    1 -> {
                        BaseRemoveVideoActivity.start(
                            requireActivity(),
                            RemoveClipRemoveVideoActivity::class.java,
                        )
                    }
                    2 -> {
                        BaseRemoveVideoActivity.start(
                            requireActivity(),
                            RemoveVariableSpeedVideoActivity::class.java,
                        )
                    }
                    3 -> {
                        BaseRemoveVideoActivity.start(
                            requireActivity(),
                            RemoveTimeCutActivity::class.java,
                        )
                    }
                    else -> {
                    }
                }
            }

        })
    }

    /**
     * A plain BaseViewModel is returned; nothing in this fragment reads from it.
     */
    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): FragmentRemoveWatermarkBinding {
        return  FragmentRemoveWatermarkBinding.inflate(layoutInflater)
    }
}
