/*
 * Abstract data binding for the item_wifi_ssid layout. It holds a signal icon, an SSID text view
 * and a protected access point field. Both inflate helpers create it with
 * ViewDataBinding.inflateInternal and that layout id, then cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.ConnectionScanWifi;

public abstract class WifiSsidItemBinding extends ViewDataBinding {

    /**
     * No method here assigns or reads it; being protected, it is left for subclasses.
     */
    protected ConnectionScanWifi.AP mAccessPoint;

    public final ImageView signalIcon;

    public final TextView ssidText;

    protected WifiSsidItemBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView signalIcon, TextView ssidText) {
        super(bindingComponent, root, localFieldCount);
        this.signalIcon = signalIcon;
        this.ssidText = ssidText;
    }

    public static WifiSsidItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WifiSsidItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object component) {
        return (WifiSsidItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_wifi_ssid, root, attachToRoot, component);
    }
}
