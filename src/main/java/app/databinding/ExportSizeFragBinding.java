/*
 * Declares the views of export_size_frag and its ExportSizeViewModel variable. inflate builds the
 * layout and bind wraps an existing root, and each returns the binding for that layout cast to
 * this type. Callers read progressBar, recyclerView and the other final fields, and pass the model
 * through setViewModel, which a subclass implements. getViewModel hands the model back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;

import export.ExportSizeViewModel;

/**
 * Abstract binding for export_size_frag: the app bar, the scroll container, the progress bar, the
 * paper-format list, the toolbar and the list title. MusicLibraryBinding2 implements setViewModel.
 */
public abstract class ExportSizeFragBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleView;

    /**
     * The subclass's setViewModel stores the model here; it is null until a model is set.
     */
    @Bindable
    protected ExportSizeViewModel mViewModel;

    /**
     * The views come in already located in the inflated tree. _localFieldCount tells the base
     * class how many observable fields the subclass watches.
     */
    protected ExportSizeFragBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, NestedScrollView scrollView, ProgressBar progressBar, RecyclerView recyclerView, Toolbar toolbar, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    public abstract void setViewModel(@Nullable ExportSizeViewModel viewModel);

    @Nullable
    public ExportSizeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ExportSizeFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil's default component to the overload that inflates
        // export_size_frag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ExportSizeFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the layout is added to root at once; when it is false, root
        // only supplies layout parameters.
        return ViewDataBinding.<ExportSizeFragBinding>inflateInternal(inflater, R.layout.export_size_frag, root, attachToRoot, component);
    }

    public static ExportSizeFragBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ExportSizeFragBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be the root of export_size_frag, and casts the result to this type.
        return (ExportSizeFragBinding) bind(component, view, R.layout.export_size_frag);
    }
}
