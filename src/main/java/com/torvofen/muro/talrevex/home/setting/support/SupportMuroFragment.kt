/*
 * Hosts a JavaScript-enabled WebView that loads the address held by the activity's view model,
 * keeping the page hidden until it finishes loading and showing a progress bar until progress
 * reaches 100. When the page asks for a file, the WebChromeClient stores the WebView's callback
 * and launches a system chooser for images and videos. onActivityResult then hands the picked
 * URIs, or null, back through that stored callback. After each page load the nested client removes
 * several page elements by script before revealing the view, and onDestroy destroys the WebView.
 */
package com.torvofen.muro.talrevex.home.setting.support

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
import app.databinding.SupportMuroFragmentBinding
import app.support.SupportMuroViewModel

class SupportMuroFragment : Fragment() {

    companion object {
        /**
         * Marks the chooser result in onActivityResult; results with any other request code are
         * ignored.
         */
        private const val IMAGE_CHOOSER_REQUEST_CODE = 10000

        fun create(): SupportMuroFragment {
            return SupportMuroFragment()
        }
    }

    private lateinit var viewModel: SupportMuroViewModel
    /**
     * Set by onShowFileChooser and read in onActivityResult; while it is null, chooser results are
     * dropped.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private lateinit var binding: SupportMuroFragmentBinding

    private fun openFileChooser() {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        // The wildcard type combined with EXTRA_MIME_TYPES lets one chooser offer both image and
        // video content.
        i.type = "*/*"

        val mimeTypes = arrayOf("image/*", "video/*")
        i.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)

        val chooserIntent = Intent.createChooser(i, "Image Chooser")
        startActivityForResult(chooserIntent, IMAGE_CHOOSER_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode != IMAGE_CHOOSER_REQUEST_CODE) {
            return
        }

        when (resultCode) {
            Activity.RESULT_OK -> {
                // Stays null when data is null, so the page's callback then receives null, just as
                // it does on cancel.
                var results: Array<Uri>? = null
                data?.let {
                    val dataString = it.dataString
                    val clipData = it.clipData
                    if (clipData != null) {
                        results = Array(clipData.itemCount) {
                            clipData.getItemAt(it).uri
                        }
                    }
                    // A data string replaces any clip list built above, so a result carrying both
                    // a data URI and three clip items delivers one URI.
                    if (dataString != null) {
                        results = arrayOf(Uri.parse(dataString))
                    }
                }

                filePathCallback?.onReceiveValue(results)
            }
            // Result codes other than OK and CANCELED send nothing to the callback.
            Activity.RESULT_CANCELED -> {
                filePathCallback?.onReceiveValue(null)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        viewModel = (activity as SupportMuroActivity).viewModel
        val viewDataBinding = SupportMuroFragmentBinding.inflate(inflater, container, false)
        with(viewDataBinding.webView) {
            // Kept GONE until SupportWebViewClient.onPageFinished makes it visible, so the page
            // appears only after the element-removing scripts have been queued.
            visibility = View.GONE
            isVerticalScrollBarEnabled = true
            settings.javaScriptEnabled = true
            // When boxVersion is null, nothing is loaded, and both the hidden WebView and the
            // visible progress bar keep their initial state.
            viewModel.boxVersion?.let {
                loadUrl(it)
            }
            webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?): Boolean {
                    this@SupportMuroFragment.filePathCallback = filePathCallback
                    openFileChooser()
                    // Returning true tells the WebView that this fragment will deliver the
                    // selection through the stored filePathCallback.
                    return true
                }

                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // Only a reported progress of 100 or more hides the bar; lower values leave it
                    // showing.
                    if (newProgress >= 100) {
                        viewDataBinding.progressBar.visibility = View.GONE
                    }
                }
            }
            webViewClient = SupportWebViewClient()
        }
        with (viewDataBinding.progressBar) {
            visibility = View.VISIBLE
        }
        (activity as SupportMuroActivity).let {
            it.setSupportActionBar(viewDataBinding.toolbar)
            it.supportActionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
            }
        }
        binding = viewDataBinding
        return viewDataBinding.root
    }

    /**
     * Its callbacks run for every page the WebView loads, including later navigation inside it.
     */
    class SupportWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // HIDE header and footer
            view?.evaluateJavascript("var myobj = document.getElementById('site-header-inner'); myobj.remove();", null)
            view?.evaluateJavascript("var myobj = document.querySelector('[data-elementor-type=\"footer\"]'); myobj.remove();", null)
            view?.evaluateJavascript("var myobj = document.getElementsByClassName('chaty'); Array.from(myobj).forEach(function(element) { element.remove(); });", null)
            view?.evaluateJavascript("var myobj = document.getElementById('fb-root'); myobj.remove();", null)
            // SHOW webpage
            view?.visibility = View.VISIBLE
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // Load errors are written to standard output and are not otherwise handled.
            println("error:${error}")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i("SupportMuroFragment", "SupportMuroFragment.onDestroy()")
        // Releases the WebView that was bound in onCreateView, together with the fragment.
        binding.webView.destroy()
    }
}
