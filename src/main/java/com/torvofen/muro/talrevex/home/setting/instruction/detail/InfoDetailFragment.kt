/*
 * Shows a web page whose URL comes from InfoDetailMuroActivity's shared view model. The WebView
 * loads with JavaScript and DOM storage on but stays hidden behind a progress bar. When loading
 * finishes, scripts remove or hide page elements, then the page is shown and the bar hidden.
 * Unlike the tutorial screen, link loading is not overridden, so links navigate inside this same
 * WebView.
 */
package com.torvofen.muro.talrevex.home.setting.instruction.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.databinding.InfoDetailMuroBinding
import infodetailviewmodel.InfoDetailViewModel

class InfoDetailFragment : Fragment() {

    private lateinit var viewModel: InfoDetailViewModel

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The cast throws unless the fragment is attached to an InfoDetailMuroActivity.
        val activity = this.activity as InfoDetailMuroActivity
        this.viewModel = activity.viewModel
        val binding = InfoDetailMuroBinding.inflate(inflater, container, false)

        binding.webView.visibility = View.GONE

        val webSettings: WebSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        // DOM storage is enabled here but not on the tutorial screen, so pages relying on
        // localStorage or sessionStorage can work.
        webSettings.domStorageEnabled = true
        val url = this.viewModel.url

        // A null URL leaves the WebView hidden and the spinner showing, because onPageFinished
        // never fires.
        url?.let{binding.webView.loadUrl(it)}

        binding.webView.webViewClient = object: WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Strip the site's headers, footers and share widgets before showing the page
                view?.evaluateJavascript("var myobj = document.getElementById('fb-root'); myobj.remove();", null)
                // Every snippet is a separate evaluateJavascript call, so a lookup that finds
                // nothing throws only in its own snippet and does not stop the rest.
                view?.evaluateJavascript("var myobj = document.getElementById('at-share-dock'); myobj.remove();", null)
                view?.evaluateJavascript("document.querySelector('.page-header').remove();", null)
                view?.evaluateJavascript("var myobj = document.getElementById('site-header-inner'); myobj.remove();", null)
                view?.evaluateJavascript("var myobj = document.getElementById('footer-inner'); myobj.remove();", null)
                // From here on, the first element with the full class list is hidden with display
                // none instead of being removed.
                view?.evaluateJavascript("javascript:document.getElementsByClassName('elementor-section elementor-top-section elementor-element elementor-element-621c545b elementor-section-full_width elementor-section-stretched elementor-section-height-default elementor-section-height-default')[0].style.display=\"none\";", null)
                view?.evaluateJavascript("javascript:document.getElementsByClassName('elementor-section elementor-top-section elementor-element elementor-element-4aaf4e7a elementor-section-content-middle elementor-section-boxed elementor-section-height-default elementor-section-height-default')[0].style.display=\"none\";", null)
                view?.evaluateJavascript("javascript:document.getElementsByClassName('elementor-section elementor-top-section elementor-element elementor-element-3994870 elementor-section-content-middle elementor-section-boxed elementor-section-height-default elementor-section-height-default')[0].style.display=\"none\";", null)
                view?.evaluateJavascript("javascript:document.getElementsByClassName('elementor-section elementor-top-section elementor-element elementor-element-6c72ce1 elementor-section-content-middle elementor-section-boxed elementor-section-height-default elementor-section-height-default')[0].style.display=\"none\";", null)
                view?.evaluateJavascript("javascript:document.getElementsByClassName('elementor-section elementor-top-section elementor-element elementor-element-6c72ce1 elementor-section-content-middle elementor-section-boxed elementor-section-height-default elementor-section-height-default')[0].style.display=\"none\";", null)
                // Because links are not intercepted, this callback runs again for each page later
                // loaded in this WebView, and every such page gets the same scripts.
                view?.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            }
        }

        binding.progressBar.visibility = View.VISIBLE

        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        return binding.root
    }

    /**
     * No arguments are passed; the URL is read from the host activity's view model.
     */
    companion object InfoDetailFactory {
        fun newInstance() : InfoDetailFragment = InfoDetailFragment()
    }
}
