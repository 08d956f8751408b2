/*
 * Shows a tutorial web page inside a WebView and trims it before display. The URL comes from the
 * host activity's shared view model. While the page loads, the WebView stays hidden behind a
 * progress bar. When loading finishes, a series of scripts removes or hides page elements, then
 * the WebView is shown and the bar hidden. Taps on links never navigate in place; each link is
 * handed to a new detail activity instead.
 */
package com.torvofen.muro.talrevex.home.setting.instruction

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.databinding.TutorialMuroFragmentBinding
import com.torvofen.muro.talrevex.home.setting.instruction.detail.InfoDetailMuroActivity
import tutorialviewmodel.MemberViewModel

class TutorialFragment : Fragment() {

    /**
     * Taken from the host activity in onCreateView, so it is shared with that activity rather than
     * owned by the fragment.
     */
    private lateinit var viewModel: MemberViewModel

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The cast throws unless the fragment is attached to a TutorialMuroActivity.
        val activity = this.activity as TutorialMuroActivity
        this.viewModel = activity.viewModel
        val binding = TutorialMuroFragmentBinding.inflate(inflater, container, false)

        // Hidden until onPageFinished runs, so the untrimmed page is never visible.
        binding.webView.visibility = View.GONE
        val webSettings: WebSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        val url = this.viewModel.url

        // With a null URL nothing loads and onPageFinished never runs, so the screen keeps the
        // spinner with the WebView hidden.
        url?.let{binding.webView.loadUrl(it)}

        binding.webView.webViewClient = object: WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Strip the site's headers, footers and widgets before showing the page
                view?.evaluateJavascript("var myobj = document.getElementById('fb-root'); myobj.remove();", null)
                // Each snippet runs in its own evaluateJavascript call, so one that finds no
                // matching element throws only inside that snippet and the following ones still
                // run.
                view?.evaluateJavascript("var myobj = document.getElementById('site-header-inner'); myobj.remove();", null)
                view?.evaluateJavascript("var myobj = document.querySelector('[data-elementor-type=\"footer\"]'); myobj.remove();", null)
                view?.evaluateJavascript("var myobj = document.getElementsByClassName('chaty'); Array.from(myobj).forEach(function(element) { element.remove(); });", null)
                // These lines hide, rather than remove, the first element carrying the whole class
                // list; if none matches, the [0] lookup is undefined and only that snippet fails.
                view?.evaluateJavascript("javascript:document.getElementsByClassName('elementor-section elementor-top-section elementor-element elementor-element-b5bf22c elementor-section-height-min-height elementor-section-boxed elementor-section-height-default elementor-section-items-middle')[0].style.display=\"none\";", null)
                view?.evaluateJavascript("javascript:document.getElementsByClassName('elementor-section elementor-top-section elementor-element elementor-element-18c6f70 elementor-section-height-min-height elementor-section-boxed elementor-section-height-default elementor-section-items-middle')[0].style.display=\"none\";", null)
                view?.evaluateJavascript("javascript:document.getElementsByClassName('elementor-section elementor-top-section elementor-element elementor-element-621c545b elementor-section-full_width elementor-section-stretched elementor-section-height-default elementor-section-height-default')[0].style.display=\"none\";", null)
                view?.evaluateJavascript("javascript:document.getElementsByClassName('elementor-section elementor-top-section elementor-element elementor-element-4aaf4e7a elementor-section-content-middle elementor-section-boxed elementor-section-height-default elementor-section-height-default')[0].style.display=\"none\";", null)
                view?.evaluateJavascript("javascript:document.getElementsByClassName('elementor-section elementor-top-section elementor-element elementor-element-3994870 elementor-section-content-middle elementor-section-boxed elementor-section-height-default elementor-section-height-default')[0].style.display=\"none\";", null)
                view?.evaluateJavascript("javascript:document.getElementsByClassName('elementor-section elementor-top-section elementor-element elementor-element-6c72ce1 elementor-section-content-middle elementor-section-boxed elementor-section-height-default elementor-section-height-default')[0].style.display=\"none\";", null)
                view?.evaluateJavascript("javascript:document.getElementsByClassName('elementor-section elementor-top-section elementor-element elementor-element-6c72ce1 elementor-section-content-middle elementor-section-boxed elementor-section-height-default elementor-section-height-default')[0].style.display=\"none\";", null)
                // Revealing the page and hiding the spinner come last, so the page is shown only
                // after every script has been issued.
                view?.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            }
            override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
            ): Boolean {
                // Every link opens in a separate detail screen
                request?.url?.let{
                    startActivity(InfoDetailMuroActivity.Companion.createIntent(binding.webView.context, it.toString()))
                }
                // Returning true stops the WebView from loading the link itself; when the request
                // or its URL is null nothing opens, yet navigation is still cancelled.
                return true
            }
        }

        binding.progressBar.visibility = View.VISIBLE

        activity.setSupportActionBar(binding.toolBar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        return binding.root
    }
    /**
     * The factory takes no arguments, since the fragment reads its URL from the host activity's
     * view model.
     */
    companion object TutorialFactory {
        fun newInstance() : TutorialFragment = TutorialFragment()
    }
}
