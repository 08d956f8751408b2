/*
 * Declares the views of device_name_frag and its DeviceNameViewModel variable. inflate builds the
 * layout and bind wraps an existing root, and each returns the binding for that layout as this
 * type. Callers then read nameInput and the other final fields and pass the model in through
 * setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;

import devicename.DeviceNameViewModel;

/**
 * Abstract binding for device_name_frag: the app bar, the name input with its row and label, and
 * the DeviceNameViewModel variable. DeviceNameBinding implements setViewModel.
 */
public abstract class BaseDeviceNameBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final LinearLayout nameLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView nameLabel;

    /**
     * The subclass's setViewModel writes this field and getViewModel reads it back; it is null
     * until a model is set.
     */
    @Bindable
    protected DeviceNameViewModel viewModel;

    /**
     * The views come in already located in the inflated tree. The base constructor receives the
     * binding component, the root and the count of observed fields.
     */
    protected BaseDeviceNameBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, EditText nameInput, LinearLayout nameLayout, Toolbar toolbar, TextView nameLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.toolbar = toolbar;
        this.nameLabel = nameLabel;
    }

    public abstract void setViewModel(@Nullable DeviceNameViewModel viewModel);

    @Nullable
    public DeviceNameViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static BaseDeviceNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component. attachToRoot decides whether the layout is added to
        // root or root only lends it layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BaseDeviceNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BaseDeviceNameBinding>inflateInternal(inflater, R.layout.device_name_frag, root, attachToRoot, component);
    }

    public static BaseDeviceNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BaseDeviceNameBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be the root of device_name_frag, and casts the result to this type.
        return (BaseDeviceNameBinding) bind(component, view, R.layout.device_name_frag);
    }
}
