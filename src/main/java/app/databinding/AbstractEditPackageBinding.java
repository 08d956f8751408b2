/*
 * Declares the typed view fields and the view-model slot for the edit_package_frag layout, and
 * leaves setting the view model to a concrete subclass. The subclass passes its mapped views to
 * the constructor, and each final field is assigned once there. The static inflate methods inflate
 * that layout through ViewDataBinding.inflateInternal and cast the result to this type, so they
 * work only when the layout's binding is a subclass of this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;

import packageedit.PackageEditViewModel;

public abstract class AbstractEditPackageBinding extends ViewDataBinding {
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final android.widget.EditText etPackageName;
    public final android.widget.ImageView imageView;
    public final android.widget.LinearLayout containerTop;
    /**
     * Holds the middle LinearLayout, which the constructor receives as containerMiddle; tvLabel is
     * likewise filled from the titleText parameter.
     */
    public final android.widget.LinearLayout llPlaylistNameVisible;
    public final android.widget.LinearLayout containerBottom;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.Switch toggleSwitch;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final TextView tvLabel;
    public final TextView descriptionText;
    public final TextView actionText;
    public final TextView hintText;
    /**
     * Null until a concrete setViewModel stores a model; nothing in this class reads it.
     */
    protected PackageEditViewModel viewModel;
    /**
     * Views arrive in a fixed positional order, and several share a type, so a swapped argument
     * would still compile. editTextFileName is stored as etPackageName.
     */
    protected AbstractEditPackageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         com.google.android.material.appbar.AppBarLayout appBarLayout,
                                         EditText editTextFileName, android.widget.ImageView imageView,
                                         android.widget.LinearLayout containerTop, android.widget.LinearLayout containerMiddle,
                                         android.widget.LinearLayout containerBottom, android.widget.ProgressBar progressBar,
                                         android.widget.Switch toggleSwitch, androidx.appcompat.widget.Toolbar toolbar,
                                         TextView titleText, TextView descriptionText, TextView actionText, TextView hintText) {
        // The local field count is the number of observable slots the subclass may register for
        // change callbacks.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.etPackageName = editTextFileName;
        this.imageView = imageView;
        this.containerTop = containerTop;
        this.llPlaylistNameVisible = containerMiddle;
        this.containerBottom = containerBottom;
        this.progressBar = progressBar;
        this.toggleSwitch = toggleSwitch;
        this.toolbar = toolbar;
        this.tvLabel = titleText;
        this.descriptionText = descriptionText;
        this.actionText = actionText;
        this.hintText = hintText;
    }

    /**
     * Each concrete binding decides how the model is stored and whether its changes trigger a
     * rebind.
     */
    public abstract void setViewModel(PackageEditViewModel viewModel);


    public static AbstractEditPackageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil, which is null unless the
        // app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AbstractEditPackageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the inflated view is added to root; the cast throws
        // ClassCastException if the layout's binding is not a subclass of this type.
        return (AbstractEditPackageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.edit_package_frag, root,
                attachToRoot, component);
    }

}
