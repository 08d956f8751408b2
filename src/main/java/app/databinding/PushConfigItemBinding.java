/*
 * Binds one PushNotificationConfig to a row with a title and a switch. The title text and the
 * content descriptions of both views take the config's name, and the switch takes its value.
 * setConfig and invalidateAll mark bits 0x1 and 0x2 and request a rebind. Nothing on the config is
 * registered, so later changes to the same object show only after another setConfig or
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.api.PushNotificationConfig;

public class PushConfigItemBinding extends PushNotificationConfigItemBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_IDS = null;

    public PushConfigItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three tagged slots: the root row, the title and the switch. VIEW_IDS is null because
        // every bound view has a tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }
    private PushConfigItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root row is passed to the superclass as rootLayout instead of being kept here.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (SwitchCompat) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.switchToggle.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 11 is the config. Other ids return false, and an object of the wrong type under 11
        // fails the cast.
        if (11 == variableId) {
            setConfig((PushNotificationConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConfig(PushNotificationConfig Config) {
        this.mConfig = Config;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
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
            // Snapshot and clear happen in one locked step, so a setConfig that lands during the
            // pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
         java.lang.String configName = null;
         boolean configValue = false;
         PushNotificationConfig config = this.mConfig;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null config leaves the name null and the value false, so the switch shows off
                // and the title is empty.
                if (config != null) {
                    // read config.name
                    configName = config.getName();
                    // read config.value
                    configValue = config.getValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // setContentDescription exists from API level 4, so the check guards older
                // devices. The same name describes both views for accessibility services.
                if (ViewDataBinding.getBuildSdkInt() >= 4) {
                    this.switchToggle.setContentDescription(configName);
                    this.tvTitle.setContentDescription(configName);
                }
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchToggle, configValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, configName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
