/*
 * Appends the URL-encoded link to the parse API address taken from resources and reads the url
 * field of the JSON reply on a worker thread. It then opens the preview at that address with type
 * 1.
 */
package com.evraria.function_remove_watermark.ui.activity

import com.evraria.function_remove_watermark.R
import com.evraria.function_remove_watermark.databinding.ActivityRemoveEeApiBinding
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject

class RemoveEeApiActivity : BaseViewModelActivity<ActivityRemoveEeApiBinding, BaseViewModel>() {
    override fun initView() {
        binding.btnParse.setOnClickListener {
            val link = binding.etUrl.text.toString().trim()
            if (link.isEmpty()) return@setOnClickListener toastShort(R.string.link_empty)
            val api = getString(R.string.parse_api) + URLEncoder.encode(link, "UTF-8")
            Thread {
                // A network error, a reply that is not JSON and a missing url field all end as an
                // empty string, which shows the failure toast.
                val url = runCatching { JSONObject(URL(api).readText()).optString("url") }.getOrDefault("")
                runOnUiThread { if (url.isEmpty()) toastShort(R.string.parse_fail) else RemovePlayVideoPreviewActivity.start(this, url, 1) }
            }.start()
        }
    }

    override fun createViewModel() = BaseViewModel()

    override fun createViewBinding() = ActivityRemoveEeApiBinding.inflate(layoutInflater)
}
