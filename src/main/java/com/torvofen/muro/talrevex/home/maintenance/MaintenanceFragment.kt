/*
 * Shows a web page in a WebView, hidden behind a progress bar until loading finishes, then removes
 * one page element and reveals the content. Links tapped in the page open in another app rather
 * than in the WebView. The host must be SystemMaintenanceActivity, since the fragment reads its
 * view model and installs its toolbar as the action bar.
 */
package com.torvofen.muro.talrevex.home.maintenance

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.account.AccountViewModel
import app.databinding.SystemMaintenanceFragmentBinding

class MaintenanceFragment : Fragment() {
    private lateinit var viewModel: AccountViewModel

    companion object {
        fun newInstance(): MaintenanceFragment {
            return MaintenanceFragment()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast throws ClassCastException if another activity hosts this fragment.
        viewModel = (activity as SystemMaintenanceActivity).viewModel

        val binding: SystemMaintenanceFragmentBinding =
            SystemMaintenanceFragmentBinding.inflate(inflater, container, false)

        //Get webview
        val webView: WebView = binding.webView
        // Stays hidden until onPageFinished, so the partly loaded page with the dock element is
        // never shown.
        webView.visibility = View.GONE
        webView.isVerticalScrollBarEnabled = true
        webView.settings.javaScriptEnabled = true

        //Load the page address provided by the ViewModel
        viewModel.getToken()?.let { webView.loadUrl(it) }

        webView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The script's result is ignored because the callback is null.
                view?.evaluateJavascript(
                    "var myobj = document.getElementById('at-share-dock'); myobj.remove();",
                    null
                )
                view?.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            }
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean{
                request?.url?.let {
                    startActivity(
                        Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse(it.toString())
                        }
                    )
                }
                // Returning true stops the WebView from navigating, so each requested URL goes
                // only to the ACTION_VIEW intent above.
                return true
            }
        })

        // If getToken returned null nothing loads, onPageFinished never runs and the bar stays
        // visible.
        binding.progressBar.visibility = View.VISIBLE

        (activity as SystemMaintenanceActivity).apply {
            this.setSupportActionBar(binding.toolbar)
            this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // A close icon replaces the default up arrow.
            this.supportActionBar?.setHomeAsUpIndicator(com.torvofen.muro.talrevex.R.drawable.ic_close)
            this.supportActionBar?.setHomeActionContentDescription(com.torvofen.muro.talrevex.R.string.screen_reader_cancel)
        }
        return binding.root
    }


}
