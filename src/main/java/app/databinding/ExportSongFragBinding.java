/*
 * Declares the views of the export_song_frag layout and the ExportViewModel slot used by its
 * concrete binding, and inflates that layout. A subclass hands in the view references once through
 * the constructor and stores the model through setViewModel. getViewModel only reads that stored
 * value back, and it is null until a model is set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;

import app.export.ExportViewModel;

public abstract class ExportSongFragBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final NestedScrollView nestedScroll;

    public final ProgressBar progressBar;

    public final RecyclerView firstList;

    public final RecyclerView secondList;

    public final RecyclerView thirdList;

    public final Toolbar toolBar;

    public final TextView titleText;

    public final TextView durationText;

    public final TextView statusText;

    @Bindable
    protected ExportViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass may register. Every view
     * reference is fixed here and never reassigned.
     */
    protected ExportSongFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, NestedScrollView nestedScroll, ProgressBar progressBar,
        RecyclerView firstList, RecyclerView secondList, RecyclerView thirdList, Toolbar toolBar,
        TextView titleText, TextView durationText, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.nestedScroll = nestedScroll;
        this.progressBar = progressBar;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.toolBar = toolBar;
        this.titleText = titleText;
        this.durationText = durationText;
        this.statusText = statusText;
    }

    public abstract void setViewModel(ExportViewModel viewModel);

    public ExportViewModel getViewModel() {
        return mViewModel;
    }

    public static ExportSongFragBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil, which is null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExportSongFragBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if the binding built for export_song_frag extends this class.
        return (ExportSongFragBinding)ViewDataBinding.inflateInternal(inflater, R.layout.export_song_frag, root, attachToRoot, bindingComponent);
    }
}
