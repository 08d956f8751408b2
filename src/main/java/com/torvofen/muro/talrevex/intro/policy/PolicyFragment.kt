/*
 * Shows the terms page in a WebView and picks the page from the device's primary locale. It also
 * binds PolicyActivity's view model to the layout. The toolbar is made the action bar, but the
 * home button is not enabled.
 */
package com.torvofen.muro.talrevex.intro.policy

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.PolicyFragmentBinding
import java.util.Locale

class PolicyFragment: Fragment() {

    private lateinit var viewDataBinding: PolicyFragmentBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewDataBinding = PolicyFragmentBinding.inflate(inflater, container, false)

        with(activity as PolicyActivity) {
            val viewModel = obtainViewModel()
            viewDataBinding.viewModel = viewModel

            // From API 24 on, the first entry of the locale list is used; older versions read the
            // single configuration locale.
            val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this@PolicyFragment.resources.configuration.locales[0]
            } else
                this@PolicyFragment.resources.configuration.locale

            // Pick the terms page that matches the user's language and script
            val link = if (locale.language == "zh") {
                // With no script set, zh-CN gets the cn page, and any other Chinese region, such
                // as zh-TW, gets the page without a suffix.
                if (locale.script.isNullOrBlank()) {
                    if (locale.country == "CN") {
                        "https://api.terms-service.example/user_terms/cn/"
                    } else {
                        "https://api.terms-service.example/user_terms/"
                    }
                }
                else {
                    // With a script set, anything but Hant goes to the cn page. So zh-Hans-TW gets
                    // cn, while zh-Hant-HK gets the unsuffixed page. Japanese gets jp, and every
                    // other language, such as fr, gets en.
                    if (locale.script != "Hant") {
                        "https://api.terms-service.example/user_terms/cn/"
                    } else {
                        "https://api.terms-service.example/user_terms/"
                    }
                }
            } else if (locale.language == "ja"){
                "https://api.terms-service.example/user_terms/jp/"
            } else {
                "https://api.terms-service.example/user_terms/en/"
            }
            viewDataBinding.webView.loadUrl(link)

            setSupportActionBar(viewDataBinding.toolbar)
        }

        return viewDataBinding.root
    }

    companion object {
        fun newInstance(): PolicyFragment {
            return PolicyFragment()
        }
    }

}
