/*
 * Shows one alarm on a card whose six child views are a switch and five text views. setAlarm and
 * invalidateAll raise a bit in mDirtyFlags and ask for a rebind. executeBindings then takes and
 * clears those bits under the object lock, reads each alarm field once and pushes the values to
 * the views. The card has no other variables and no registered observables, so onFieldChange never
 * has work to do.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.api.TalreVexAlarm;
import com.torvofen.muro.talrevex.api.PackageSimple;

import app.adapter.BindingAdapters;

/**
 * Binds one TalreVexAlarm to a card. The alarm itself is not observed, so only setAlarm or
 * invalidateAll brings new values to the views.
 */
public class AlarmItemBinding2 extends AlarmItemBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_IDS = null;

    private final CardView rootCard;

    public AlarmItemBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a seven-slot array from the tagged views of the layout. VIEW_IDS is
        // null because every bound view is found by its tag, and slot 0 is the root card.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }
    private AlarmItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Switch) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        this.rootCard = (CardView) bindings[0];
        // The tags only served to locate these views, so each one is cleared once the view is
        // stored.
        this.rootCard.setTag(null);
        this.switchEnabled.setTag(null);
        this.tvTime.setTag(null);
        this.tvDays.setTag(null);
        this.tvLabel.setTag(null);
        this.tvDescription.setTag(null);
        this.tvVibrate.setTag(null);
        setRootTag(root);
        // Runs after the views are stored so that the first pass (flag 0x2) finds them. With no
        // alarm set yet, that pass shows null texts and an unchecked switch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full refresh and bit 0x1 a new alarm. Assigning rather than OR-ing
            // drops any older bit, since a full refresh covers it.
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
        // Only variable id 3 is accepted. Any other id returns false and changes nothing, while a
        // non-alarm object under id 3 fails the cast.
        if (3 == variableId) {
            setAlarm((TalreVexAlarm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAlarm(TalreVexAlarm Alarm) {
        // The field is stored before the bit is raised, so the pass requested next reads the new
        // alarm. notifyPropertyChanged(3) tells listeners on this binding about the change.
        this.mAlarm = Alarm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field of this binding is registered, so no change event can reach here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a setAlarm that arrives during the
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
         java.lang.String alarmDuration = null;
         java.lang.String alarmPlayMode = null;
         java.lang.Boolean alarmLaunch = null;
         java.lang.String alarmAlarmName = null;
         TalreVexAlarm alarm = this.mAlarm;
         java.lang.String alarmPlayPackagePackageName = null;
         java.lang.String alarmUtcTime = null;
         boolean alarmLaunchBoolean0 = false;
         PackageSimple alarmPlayPackage = null;

        // Either bit rebinds all six views. For example, setAlarm after the constructor leaves
        // 0x3, and 0x3 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
                if (alarm != null) {
                    // read alarm.duration
                    alarmDuration = alarm.getDuration();
                    // read alarm.playMode
                    alarmPlayMode = alarm.getPlayMode();
                    // read alarm.alarmName
                    alarmAlarmName = alarm.getAlarmName();
                    // read alarm.playPackage
                    alarmPlayPackage = alarm.getPlayPackage();
                    // read alarm.utcTime
                    alarmUtcTime = alarm.getUtcTime();
                    // read alarm.launch
                    alarmLaunch = alarm.isLaunch();
                }

                // A null alarm, or one without a playPackage, leaves the package name null, which
                // shows as empty text in tvVibrate.
                if (alarmPlayPackage != null) {
                    // read alarm.playPackage.packageName
                    alarmPlayPackagePackageName = alarmPlayPackage.getPackageName();
                }

                // unbox alarm.launch, null reads as false
                alarmLaunchBoolean0 = ViewDataBinding.safeUnbox(alarmLaunch);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Pairing of fields and views: alarmName goes to tvTime, utcTime to tvDays through
            // setFormattedText, duration to tvLabel, playMode to tvDescription and the package
            // name to tvVibrate, while the switch follows launch.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchEnabled, alarmLaunchBoolean0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, alarmAlarmName);
            BindingAdapters.setFormattedText(this.tvDays, alarmUtcTime);
            BindingAdapters.setDurationLabel(this.tvLabel, alarmDuration);
            BindingAdapters.setPlayModeText(this.tvDescription, alarmPlayMode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVibrate, alarmPlayPackagePackageName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
