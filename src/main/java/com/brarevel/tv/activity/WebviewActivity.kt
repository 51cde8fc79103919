package com.brarevel.tv.activity

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebViewClient
import com.brarevel.tv.databinding.WebLayoutBinding
import com.dorrora.common.base.activity.BaseActivity
import com.dorrora.common.base.vm.BaseViewModel

/**
 * Shows a web page (user agreement, privacy policy) under a title. Extras: title, url, and isHide,
 * which hides the top bar.
 */
class WebviewActivity : BaseActivity<BaseViewModel, WebLayoutBinding>() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        v.tvHelpTitle.text = intent.getStringExtra("title")
        if (intent.getBooleanExtra("isHide", false)) {
            v.title.visibility = View.GONE
        }
        v.webHelpContent.settings.javaScriptEnabled = true
        // Links open inside this WebView instead of handing the page to a browser.
        v.webHelpContent.webViewClient = WebViewClient()
    }

    override fun initClick() {
    }

    override fun initData() {
        intent.getStringExtra("url")?.let {
            v.webHelpContent.loadUrl(it)
        }
    }
}
