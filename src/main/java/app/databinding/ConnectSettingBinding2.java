/*
 * Holds the views of a connection setting row (a button, two images and three text views) plus the
 * ConnectMuroViewModel bound to it. There is no getter, so viewModel is read only by subclasses or
 * this package through its protected access.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.torvofen.muro.talrevex.home.setting.connect.ConnectMuroViewModel;

/**
 * Declares no inflate helpers. Instances come only from a concrete subclass, which also implements
 * setConnectViewModel.
 */
public abstract class ConnectSettingBinding2 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final Button button;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView secondaryIcon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView status;

    @Bindable
    protected ConnectMuroViewModel viewModel;

    protected ConnectSettingBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                     Button button, ImageView icon, ImageView secondaryIcon,
                                     TextView title, TextView subtitle, TextView status) {
        // The views are copied in parameter order, so a subclass must pass the two ImageViews and
        // three TextViews in the declared order to land on the right fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.icon = icon;
        this.secondaryIcon = secondaryIcon;
        this.title = title;
        this.subtitle = subtitle;
        this.status = status;
    }

    /**
     * Named setConnectViewModel rather than setViewModel, so code holding this type must call it
     * by this name.
     */
    public abstract void setConnectViewModel(@Nullable ConnectMuroViewModel viewModel);

}
