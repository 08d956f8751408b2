/*
 * Shows a locale-specific composing-service web form inside a WebView and can also open arranger
 * links in a browser. onCreateView gets the shared AlbumViewModel from HomeActivity and stores the
 * device locale in it. It then reads the locale back to pick a form URL that carries the account
 * email. When each page finishes, injected scripts strip site chrome, then the WebView is
 * revealed. The companion object caches a Custom Tabs browser package and a built
 * CustomTabsIntent, and launchCustomTab reuses them across calls.
 */
package app.composer

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.adapter.MusicUtils
import app.databinding.MusicRequestFragBinding
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.Arranger
import com.torvofen.muro.talrevex.home.HomeActivity

class ComposerFormFragment : Fragment() {

    /**
     * Opens an arranger's link in a Chrome Custom Tab when a supported Chrome package is
     * installed, otherwise through a plain ACTION_VIEW intent. Nothing runs if the fragment is
     * detached and context is null.
     */
    private val arrangerClickListener: (Arranger) -> Unit = { arranger ->
        context?.let{ context ->
            val packageName = findCustomTabsPackage(context)
            val uri = Uri.parse(arranger.link)
            if(packageName == null){
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            else {
                launchCustomTab(context, packageName, uri)
            }
        }
    }

    private lateinit var viewModel: AlbumViewModel

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // HomeActivity, here and at the later casts.
        viewModel = (activity as HomeActivity).totalSongViewModel

        val binding = MusicRequestFragBinding.inflate(inflater, container, false)
        (activity as HomeActivity).setSupportActionBar(binding.toolbar)

        binding.viewModel = viewModel
        viewModel.loadData()

        // The WebView stays hidden and the progress bar shown until onPageFinished swaps them, so
        // the user never sees the page before its header and footer are removed.
        binding.webView.visibility = View.GONE
        binding.webView.settings.javaScriptEnabled = true

        // From API 24 the configuration holds a locale list, and only its first, most preferred
        // entry is used.
        val locale = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            binding.webView.resources.configuration.getLocales().get(0);
        } else {
            binding.webView.resources.configuration.locale
        }
        // The locale is written into the view model and read back below, so the URL choice depends
        // on whatever those getters return.
        viewModel.setLanguage(locale.getLanguage())
        viewModel.setScript(locale.script)
        viewModel.setCountry(locale.country)

        val language = viewModel.getLanguage()
        val url: String  = if(language == "zh"){
            val script = viewModel.getScript()
            if(script == null || script.isBlank()){
                if(viewModel.getCountry() == "CN"){
                    "https://melody-forms.example/cn/customized-melody-composing-service-form-cn/?ssn22=" + Uri.encode(viewModel.getEmail(), "@") + "&account_email=" + Uri.encode(viewModel.getEmail(), "@")
                }
                else {
                    "https://melody-forms.example/zh/customized-melody-composing-service-form-1-zh/?ssn26=" + Uri.encode(viewModel.getEmail(), "@") + "&account_email=" + Uri.encode(viewModel.getEmail(), "@")
                }
            }
            else {
                if(viewModel.getScript() == "Hant"){
                    "https://melody-forms.example/zh/customized-melody-composing-service-form-1-zh/?ssn26=" + Uri.encode(viewModel.getEmail(), "@") + "&account_email=" + Uri.encode(viewModel.getEmail(), "@")
                }
                else {
                    "https://melody-forms.example/cn/customized-melody-composing-service-form-cn/?ssn22=" + Uri.encode(viewModel.getEmail(), "@") + "&account_email=" + Uri.encode(viewModel.getEmail(), "@")
                }
            }
        }
        else if(language == "ko"){
            "https://melody-forms.example/en/customized-melody-composing-service-form-kr/?ssn25=" + Uri.encode(viewModel.getEmail(), "@") + "&account_email=" + Uri.encode(viewModel.getEmail(), "@")
        }
        else {
            "https://melody-forms.example/en/customized-melody-composing-service-form-en/?ssn22=" + Uri.encode(viewModel.getEmail(), "@") + "&account_email=" + Uri.encode(viewModel.getEmail(), "@")
        }

        binding.webView.loadUrl(url)

        // The client is assigned right after loadUrl, inside the same onCreateView call.
        binding.webView.webViewClient = object: WebViewClient(){
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // These scripts run on every finished page load, including pages reached later,
                // and each one removes a site element by id, selector or class.
                view?.evaluateJavascript(
                    "var myobj = document.getElementById('site-header-inner'); myobj.remove();",
                    null
                );

                view?.evaluateJavascript(
                    "var myobj = document.querySelector('[data-elementor-type=\"footer\"]'); myobj.remove();",
                    null
                );

                // getElementsByClassName returns a live collection, so it is copied with
                // Array.from before removal; otherwise removing elements would shift the
                // collection during the loop.
                view?.evaluateJavascript(
                    "var myobj = document.getElementsByClassName('chaty'); Array.from(myobj).forEach(function(element) { element.remove(); });",
                    null
                );

                view?.evaluateJavascript(
                    "var myobj = document.getElementById('fb-root'); myobj.remove();",
                    null
                );

                // The swap runs only after the removal scripts are queued, so the page is revealed
                // once its chrome has been stripped.
                view?.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            }

            // Every requested URL is handed to an external ACTION_VIEW activity. Returning true
            // stops the WebView from navigating itself, so links inside the form leave the app
            // view. Both language branches build the same intent.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                request?.url?.let{
                    val uriString = it.toString()
                    val currentLanguage = viewModel.getLanguage()
                    if(currentLanguage == "zh" || currentLanguage == "ko"){
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(uriString)
                        startActivity(intent)
                    }
                    else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(uriString)
                        startActivity(intent)
                    }
                }
                return true
            }
        }

        binding.progressBar.visibility = View.VISIBLE

        val activity = this.activity as HomeActivity
        val toolbar = binding.toolbar
        val coverArt = activity.coverArtData
        // The observer picks up later changes to the navigation icon, and the direct read below
        // applies any value already present when the view is created.
        coverArt.observe(viewLifecycleOwner, Observer { drawable: Drawable? ->
            toolbar.navigationIcon = drawable
        })
        coverArt.value?.let{ drawable ->
            toolbar.navigationIcon = drawable
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Cached in the companion, so these values outlive any single fragment instance and are
         * shared by all of them.
         */
        private var customTabsPackage: String? = null
        private var customTabsIntent: CustomTabsIntent? = null

        private fun findCustomTabsPackage(context: Context): String? {
            // Only a non-null cached package short-circuits. When the last lookup found nothing,
            // the cache is null and the package query runs again on each call.
            customTabsPackage?.let{ return it }

            val pm = context.packageManager

            // A generic http URL is used only to list the installed activities that can handle web
            // links.
            val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))

            val resolvedActivityList = pm.queryIntentActivities(activityIntent, 0)
            val packagesSupportingCustomTabs: MutableList<String> = ArrayList()

            for (arg in resolvedActivityList) {
                val serviceIntent: Intent = Intent().apply{
                    action = CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
                    setPackage(arg.activityInfo.packageName)
                }
                // Keep the browser activity only if its package also offers the Custom Tabs service
                val supportingActivity: ResolveInfo? = if (pm.resolveService(serviceIntent, 0) != null) arg else null
                supportingActivity?.activityInfo?.packageName?.let {
                    packagesSupportingCustomTabs.add(it)
                }
            }

            // Among the browsers that offer the Custom Tabs service, com.android.chrome is
            // preferred over com.google.android.apps.chrome. Any other supporting browser yields
            // null, which sends callers to the plain ACTION_VIEW fallback.
            customTabsPackage = when {
                packagesSupportingCustomTabs.contains("com.android.chrome") -> "com.android.chrome"
                packagesSupportingCustomTabs.contains("com.google.android.apps.chrome") -> "com.google.android.apps.chrome"
                else -> null
            }

            return customTabsPackage
        }

        private fun buildCustomTabsIntent(context: Context): CustomTabsIntent {
            val builder = CustomTabsIntent.Builder()

            // The toolbar colour comes from colorPrimaryDark, and the close button uses
            // ic_arrow_back only when that drawable converts to a bitmap.
            val toolbarColor = MusicUtils.resolveColor(context, R.color.colorPrimaryDark)
            val closeButtonIcon: Bitmap? = MusicUtils.drawableToBitmap(context, R.drawable.ic_arrow_back)

            builder.setShowTitle(true)
            builder.setToolbarColor(toolbarColor)
            builder.setStartAnimations(context, android.R.anim.fade_in, android.R.anim.fade_out)
            builder.setExitAnimations(context, android.R.anim.fade_in, android.R.anim.fade_out)

            closeButtonIcon?.let{
                builder.setCloseButtonIcon(it)
            }

            val customTabsIntent: CustomTabsIntent = builder.build()
            customTabsIntent.apply{
                // Stores the built intent in the companion field, so launchCustomTab builds it
                // only on first use and reuses it afterwards.
                this@Companion.customTabsIntent = this
            }

            return customTabsIntent
        }

        private fun launchCustomTab(context: Context, packageName: String, uri: Uri) {
            var tabsIntent: CustomTabsIntent? = customTabsIntent

            if(tabsIntent == null) {
                tabsIntent = buildCustomTabsIntent(context)
            }

            tabsIntent.apply{
                // The shared intent's package is set again on every launch, pinning it to the
                // package found for the current call.
                intent.setPackage(packageName)
                launchUrl(context, uri)
            }
        }

        fun createFragment() = ComposerFormFragment()
    }
}
