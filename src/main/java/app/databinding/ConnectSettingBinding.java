package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the connect-setting layout. It holds the logo, title and subtitle views and the
 * bindable view model. Subclasses implement setConnectViewModel and decide how changes reach the
 * views.
 */
public abstract class ConnectSettingBinding extends ViewDataBinding {

    @NonNull
    public final ImageView logo;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;

    @Bindable
    protected com.torvofen.muro.talrevex.home.setting.connect.ConnectMuroViewModel mViewModel;

    protected ConnectSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView logo, TextView title, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setConnectViewModel(@Nullable com.torvofen.muro.talrevex.home.setting.connect.ConnectMuroViewModel viewModel);
}
