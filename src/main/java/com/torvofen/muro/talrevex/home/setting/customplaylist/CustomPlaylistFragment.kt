/*
 * Hosts a WebView that loads a URL from the activity's view model, removes parts of the page once
 * it has loaded, and lets the page's file inputs pick images or videos from the device.
 * onCreateView wires everything together. The WebView starts hidden behind a progress bar. Its
 * chrome client stores the page's file-path callback and launches a system chooser, and
 * onActivityResult returns the chosen URIs to that stored callback. The inner WebView client runs
 * removal scripts in onPageFinished and only then shows the WebView and hides the progress bar.
 * The host must be a CustomPlaylistActivity, because its view model is read through a hard cast.
 */
package com.torvofen.muro.talrevex.home.setting.customplaylist

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.databinding.WebViewFragmentBinding
import customplaylist.CustomPlaylistViewModel

class CustomPlaylistFragment : Fragment() {

    /**
     * Owned by the hosting activity and assigned in onCreateView.
     */
    private lateinit var viewModel: CustomPlaylistViewModel

    /**
     * Holds the page's pending file-input callback between onShowFileChooser and onActivityResult.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private lateinit var webviewFragmentBinding: WebViewFragmentBinding

    private fun openImageChooser() {
        // The wildcard type, together with EXTRA_MIME_TYPES, limits the choice to images and
        // videos within a single intent.
        val i = Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))

        // The request code must match the one checked in onActivityResult.
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), fileChooserRequestCode)
    }

    private fun launchFileChooser() {
        openImageChooser()
    }

    private fun setFilePathCallback(filePathCallback: ValueCallback<Array<Uri>>?) {
        this.filePathCallback = filePathCallback
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for any other request code are ignored here.
        when (requestCode) {
            fileChooserRequestCode -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // Stays null when no data comes back, so the page receives null, the same
                        // as on cancel.
                        var result: Array<Uri>? = null
                        if (data != null) {
                            val dataString = data.dataString
                            val clipData = data.clipData
                            // Multiple selection arrives as clip data, a single one as the data string
                            if (clipData != null) {
                                result = Array(clipData.itemCount) { index -> clipData.getItemAt(index).uri }
                            }
                            // This check runs after the clip data, so when both are present the
                            // single data-string URI is what gets returned.
                            if (dataString != null) {
                                result = arrayOf(Uri.parse(dataString))
                            }
                        }
                        // Hands the chosen URIs, or null, to the page's pending file input.
                        filePathCallback?.onReceiveValue(result)
                    }
                    Activity.RESULT_CANCELED -> {
                        filePathCallback?.onReceiveValue(null)
                    }
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Hard cast: the fragment only works inside a CustomPlaylistActivity.
        viewModel = (activity as CustomPlaylistActivity).viewModel
        webviewFragmentBinding = WebViewFragmentBinding.inflate(inflater, container, false)
        webviewFragmentBinding.webView.also {
            // Kept hidden until onPageFinished has run the removal scripts, so the unmodified page
            // is not shown.
            it.visibility = View.GONE
            it.isVerticalScrollBarEnabled = true
            it.settings.javaScriptEnabled = true
            // If the view model has no URL, nothing loads, onPageFinished never runs, and the
            // WebView stays hidden behind the progress bar.
            viewModel.getUrl()?.let { url ->
                it.loadUrl(url)
            }
            it.webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    // The callback is stored before the chooser starts. Returning true tells the
                    // WebView that the app will answer through that callback.
                    setFilePathCallback(filePathCallback)
                    launchFileChooser()
                    return true
                }
            }
            it.webViewClient = CustomPlaylistWebViewClient()
        }
        // Visible until CustomPlaylistWebViewClient.onPageFinished hides it.
        webviewFragmentBinding.progressBar.visibility = View.VISIBLE

        (activity as? CustomPlaylistActivity)?.setSupportActionBar(webviewFragmentBinding.toolbar)
        (activity as? CustomPlaylistActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        return webviewFragmentBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i("CustomPlaylistFragment", "CustomPlaylistFragment.onDestroy()")
        // Releases the WebView through the binding created in onCreateView.
        webviewFragmentBinding.webView.destroy()
    }

    /**
     * An inner class, so it can reach the fragment's binding to hide the progress bar.
     */
    private inner class CustomPlaylistWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Strip the site header, footer, chat widget and Facebook root before showing the page
            view?.evaluateJavascript(
                "var myobj = document.getElementById('site-header-inner'); myobj.remove();",
                null
            )
            // Each removal is a separate evaluation, so a script that throws does not stop the
            // later ones.
            view?.evaluateJavascript(
                "var myobj = document.querySelector('[data-elementor-type=\"footer\"]'); myobj.remove();",
                null
            )
            view?.evaluateJavascript(
                "var myobj = document.getElementsByClassName('chaty'); Array.from(myobj).forEach(function(element) { element.remove(); });",
                null
            )
            view?.evaluateJavascript(
                "var myobj = document.getElementById('fb-root'); myobj.remove();",
                null
            )
            // Reached after all four scripts have been queued, so the page is revealed with those
            // elements already removed.
            view?.visibility = View.VISIBLE
            webviewFragmentBinding.progressBar.visibility = View.GONE
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // The error is only printed; the WebView's visibility and the progress bar are left
            // unchanged.
            println("error:$error")
        }
    }

    companion object {
        /**
         * Identifies the chooser result in onActivityResult.
         */
        private const val fileChooserRequestCode = 10000
        fun create(): CustomPlaylistFragment {
            return CustomPlaylistFragment()
        }
    }

}
