/*
 * Binds a Wi-Fi list item card to a ConnectionScanWifi.AP: the SSID goes into ssidText, and the
 * whole access point is passed to BindingAdapters.setWifiSignalIcon for signalIcon. The access
 * point is a plain variable with no observable registration. The views therefore change only when
 * setAccessPoint or invalidateAll sets a bit in mDirtyFlags and executeBindings runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapter.BindingAdapters;

public class WifiAccessPointBinding extends WifiSsidItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view is located through its layout tag: the root at 0, ssidText at 1 and
     * signalIcon at 2, three in all.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final androidx.cardview.widget.CardView mRoot;

    // one bit per observed value that still has to be applied to the views
    private long mDirtyFlags = -1L;
    public WifiAccessPointBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WifiAccessPointBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.signalIcon.setTag(null);
        this.mRoot = (androidx.cardview.widget.CardView) bindings[0];
        this.mRoot.setTag(null);
        this.ssidText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind and 0x1 a new access point; both fall in the single 0x3
                // mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setAccessPoint((com.torvofen.muro.talrevex.api.ConnectionScanWifi.AP) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Keeps the reference without observing it, so fields changed later on the same AP object
     * appear only after another setAccessPoint or invalidateAll.
     */
    public void setAccessPoint(com.torvofen.muro.talrevex.api.ConnectionScanWifi.AP AccessPoint) {
        this.mAccessPoint = AccessPoint;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvofen.muro.talrevex.api.ConnectionScanWifi.AP accessPoint = this.mAccessPoint;
        java.lang.String accessPointSsid = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null access point gives a null SSID, and null is still passed to
                // setWifiSignalIcon.
                if (accessPoint != null) {
                    // read accessPoint.ssid
                    accessPointSsid = accessPoint.getSsid();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setWifiSignalIcon(this.signalIcon, accessPoint);
            TextViewBindingAdapter.setText(this.ssidText, accessPointSsid);
        }
    }
}
