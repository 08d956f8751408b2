/*
 * Holds the progress bar, toolbar, app bar and web view of the tutorial_muro_fragment layout and
 * inflates that layout. It declares no variables of its own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;

public abstract class TutorialMuroFragmentBinding extends ViewDataBinding {

    public final ProgressBar progressBar;

    public final Toolbar toolBar;

    public final AppBarLayout appBar;

    public final WebView webView;

    /**
     * Each view reference is set once here and never reassigned.
     */
    protected TutorialMuroFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ProgressBar progressBar, Toolbar toolBar, AppBarLayout appBar,
        WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.toolBar = toolBar;
        this.appBar = appBar;
        this.webView = webView;
    }

    public static TutorialMuroFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TutorialMuroFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if the binding built for tutorial_muro_fragment extends this class.
        return (TutorialMuroFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tutorial_muro_fragment, root, attachToRoot, bindingComponent);
    }
}
