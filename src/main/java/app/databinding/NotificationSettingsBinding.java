/*
 * Shows three lists of push notification configs from a NotificationSettingViewModel, each in its
 * own RecyclerView, and hides the progress container and the others list while the others list is
 * empty. Four observable slots are used: slots 0 to 2 hold the song, package and other config
 * lists, and slot 3 holds the view model itself. These map to dirty bits 0x1, 0x2, 0x4 and 0x8,
 * with 0x10 for a full refresh. A change on a slot sets its bit through onFieldChange, and
 * executeBindings then rereads and rebinds only the lists whose masks match.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.PushNotificationConfig;

import app.adapter.BindingAdapters;
import notificationsettings.NotificationSettingViewModel;

public class NotificationSettingsBinding extends NotificationSettingBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        // These ids fill slots 5 to 10. Slots 1 to 4 are tagged views that carry expressions, and
        // slot 0 is the root.
        VIEW_IDS.put(R.id.notificationSettingToolBar, 5);
        VIEW_IDS.put(R.id.tool_bar, 6);
        VIEW_IDS.put(R.id.nsv_music_lib_container, 7);
        VIEW_IDS.put(R.id.tv_title_song_configs, 8);
        VIEW_IDS.put(R.id.tv_package_configs, 9);
        VIEW_IDS.put(R.id.tv_others_configs, 10);
    }

    private final LinearLayout rootLayout;

    private final LinearLayout progressContainer;

    public NotificationSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS));
    }
    private NotificationSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots that updateRegistration and onFieldChange use.
        super(bindingComponent, root, 4
            , (AppBarLayout) bindings[5]
            , (NestedScrollView) bindings[7]
            , (RecyclerView) bindings[4]
            , (RecyclerView) bindings[2]
            , (RecyclerView) bindings[1]
            , (Toolbar) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressContainer = (LinearLayout) bindings[3];
        this.progressContainer.setTag(null);
        this.rvOthersConfigs.setTag(null);
        this.rvPackageConfigs.setTag(null);
        this.rvSongConfigs.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 lies inside every per-list mask (0x19, 0x1a, 0x1c), so a full refresh rebinds
            // all three lists.
            mDirtyFlags = 0x10L;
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
        // Id 52 is the view model. Any other id returns false, and an object of another type under
        // 52 fails the cast.
        if (52 == variableId) {
            setViewModel((NotificationSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(NotificationSettingViewModel ViewModel) {
        // Slot 3 is registered before the field is stored, so events from this model reach
        // onSettingsChanged. Any model held in the slot before is replaced.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies in all three list masks, so a new view model rereads every list.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks the handler. An unknown slot returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onFirstListChanged((ObservableArrayList<PushNotificationConfig>) object, fieldId);
            case 1 :
                return onSecondListChanged((ObservableArrayList<PushNotificationConfig>) object, fieldId);
            case 2 :
                return onThirdListChanged((ObservableArrayList<PushNotificationConfig>) object, fieldId);
            case 3 :
                return onSettingsChanged((NotificationSettingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onFirstListChanged(ObservableArrayList<PushNotificationConfig> FirstList, int fieldId) {
        // Only fieldId 0, a change to the whole observed object, marks the slot. Any other id
        // returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondListChanged(ObservableArrayList<PushNotificationConfig> SecondList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onThirdListChanged(ObservableArrayList<PushNotificationConfig> ThirdList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSettingsChanged(NotificationSettingViewModel ViewModel, int fieldId) {
        // The same rule holds for the view model: a change reported under a specific property id
        // does not reread the lists.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock, so changes that arrive mid-pass are kept for the
            // next pass.
            mDirtyFlags = 0;
        }
        NotificationSettingViewModel viewModel = this.viewModel;
        ObservableArrayList<PushNotificationConfig> viewModelFirstList = null;
        ObservableArrayList<PushNotificationConfig> viewModelOthers = null;
        ObservableArrayList<PushNotificationConfig> viewModelSecond = null;
        int viewModelOthersVisibility = View.VISIBLE;

        // 0x1f covers all five meaningful bits, so with none set the pass does nothing.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.songConfigs
                        viewModelFirstList = viewModel.getSongConfigs();
                    }
                // Re-registering after each read keeps slot 0 listening to whatever list the view
                // model now returns. With no view model, null is passed and the slot stops
                // listening.
                updateRegistration(0, viewModelFirstList);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.packageConfigs
                        viewModelSecond = viewModel.getPackageConfigs();
                    }
                updateRegistration(1, viewModelSecond);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.otherConfigs
                        viewModelOthers = viewModel.getOtherConfigs();
                    }
                updateRegistration(2, viewModelOthers);

                // A null list counts as size 0. For example, otherConfigs with 2 entries stays
                // VISIBLE, while an empty or null list gives GONE.
                boolean viewModelOthersNotEmpty = (viewModelOthers != null ? viewModelOthers.size() : 0) > 0;
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelOthersNotEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // the other configs section is hidden while its list is empty
                    if (!viewModelOthersNotEmpty) {
                        viewModelOthersVisibility = View.GONE;
                    }
            }
        }
        // Worked case: an item added to otherConfigs sets only 0x4. Since 0x4 & 0x19 and 0x4 &
        // 0x1a are both zero, only this block runs.
        if ((dirtyFlags & 0x1cL) != 0) {
            // The progress container and rvOthersConfigs share the same visibility, which follows
            // otherConfigs.
            this.progressContainer.setVisibility(viewModelOthersVisibility);
            // rvOthersConfigs shows otherConfigs, rvPackageConfigs packageConfigs and rvSongConfigs songConfigs.
            BindingAdapters.setConfigList(this.rvOthersConfigs, viewModelOthers);
            this.rvOthersConfigs.setVisibility(viewModelOthersVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Runs on 0x2, 0x8 or 0x10. The list passed is null when no view model is set.
            BindingAdapters.setConfigList(this.rvPackageConfigs, viewModelSecond);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.setConfigList(this.rvSongConfigs, viewModelFirstList);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
