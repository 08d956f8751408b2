/*
 * Declares what every binding of the firmware update screen shares: the app bar and toolbar views,
 * the stored view model, and static factories that inflate or bind firmware_update_frag through
 * the default component. A subclass supplies setViewModel and the update logic. The constructor
 * only passes the observable slot count to ViewDataBinding and keeps the two views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;

import firmware.FirmwareViewModel;

/**
 * Abstract binding for firmware_update_frag: the app bar and toolbar, and the FirmwareViewModel
 * variable. FirmwareUpdateFragBindingImpl implements setViewModel.
 */
public abstract class FirmwareUpdateFragBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final Toolbar toolbar;

    @Bindable
    protected FirmwareViewModel mViewModel;

    protected FirmwareUpdateFragBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable FirmwareViewModel viewModel);

    @Nullable
    public FirmwareViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FirmwareUpdateFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FirmwareUpdateFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding object for it, cast to this
        // type.
        return ViewDataBinding.<FirmwareUpdateFragBinding>inflateInternal(inflater, R.layout.firmware_update_frag, root, attachToRoot, component);
    }

    public static FirmwareUpdateFragBinding bind(@NonNull View view) {
        // Same default component as inflate, so both entry points build bindings the same way.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FirmwareUpdateFragBinding bind(@NonNull View view, @Nullable Object component) {
        return (FirmwareUpdateFragBinding) bind(component, view, R.layout.firmware_update_frag);
    }
}
