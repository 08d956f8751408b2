/*
 * Declares the RecyclerView and Toolbar of hot_package_list_frag, with inflate entry points and
 * two abstract setters for a subclass to implement. One setter takes a click listener, stored in a
 * field named mViewModel, and the other takes an observable package list.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.PackageSimple;

import app.packages.PackageAdapter2;

public abstract class TorvoNixListBinding extends ViewDataBinding {

    // variables
    protected PackageAdapter2.PackageClickListener mViewModel;
    /**
     * An ObservableArrayList reports item changes to registered listeners, so a subclass can react
     * to list edits and not only to setPackages.
     */
    protected androidx.databinding.ObservableArrayList<PackageSimple> mPackages;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    /**
     * Only two views are captured. localFieldCount is passed unchanged to ViewDataBinding.
     */
    protected TorvoNixListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    //inflate
    public static TorvoNixListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TorvoNixListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast relies on inflateInternal choosing a TorvoNixListBinding subclass for this
        // layout.
        return (TorvoNixListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hot_package_list_frag, root, attachToRoot, bindingComponent);
    }

    /**
     * Despite its name, the value is a PackageAdapter2.PackageClickListener and not a view model
     * type.
     */
    public abstract void setViewModel(PackageAdapter2.PackageClickListener ViewModel);

    /**
     * The subclass decides how the list reaches recyclerView.
     */
    public abstract void setPackages(androidx.databinding.ObservableArrayList<PackageSimple> Packages);
}
