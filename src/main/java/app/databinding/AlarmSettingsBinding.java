/*
 * Binds the alarm-settings screen to a SetAlarmViewModel. Six text views and the editable name
 * field show the view model's strings, one row's visibility follows its edit-mode flag, and taps
 * on six rows go to view model actions. Changes are tracked as bits in mDirtyFlags: the onXChanged
 * handlers and setViewModel set bits, and executeBindings takes and clears them under the lock,
 * then refreshes only the views whose masks match. Each ObservableField is re-registered inside
 * executeBindings, so observation follows whatever objects the current view model returns. Text
 * typed into nameInput flows back to setAlarmTitle through an inverse listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;

import app.callback.ClickHandler;
import ui.SetAlarmViewModel;

import com.torvofen.muro.talrevex.R;

public class AlarmSettingsBinding extends SetAlarmBinding implements ClickHandler.Listener {

    /**
     * There are no included layouts, so mapBindings resolves only views inside this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views without binding expressions are found by resource id and placed in slots 14 to 21
        // of the bindings array. Slots 0 to 13 are found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setAlarmToolBar, 14);
        sViewsWithIds.put(R.id.tool_bar, 15);
        sViewsWithIds.put(R.id.ll_alarm_name, 16);
        sViewsWithIds.put(R.id.tv_label_alarm_name, 17);
        sViewsWithIds.put(R.id.tv_label_alarm_week_days, 18);
        sViewsWithIds.put(R.id.tv_label_alarm_play_package, 19);
        sViewsWithIds.put(R.id.tv_label_alarm_duration, 20);
        sViewsWithIds.put(R.id.tv_label_alarm_play_mode, 21);
    }
    /**
     * Click listeners for the six tappable rows. They are created once in the constructor and
     * attached only during a full rebind.
     */
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;

    // Pushes edits of the name input back to the view model's alarm title
    private InverseBindingListener nameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text of nameInput as a String. This runs after each edit, through
            // the text watcher installed in executeBindings.
            String text = TextViewBindingAdapter.getTextString(nameInput);
            // localize variables for thread safety
            SetAlarmViewModel viewModel = AlarmSettingsBinding.this.mViewModel;
            // With no view model, the edit is dropped and the text lives only in the view.
            if (viewModel != null) {
                viewModel.setAlarmTitle(text);
            }
        }
    };

    /**
     * Pending-change bits, one per flag in the mapping at the end. The value -1 marks everything
     * pending until the constructor's invalidateAll replaces it with 0x200. Every later read and
     * write is synchronized on this.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    public AlarmSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // Sizes the bindings array at 22 slots, indices 0 to 21, matching the highest index used
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private AlarmSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 8 local observable slots, numbered 0 to 7, which match the cases in
        // onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 8
                , (TextView) bindings[10]
                , (EditText) bindings[1]
                , (TextView) bindings[12]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[5]
                , (AppBarLayout) bindings[14]
                , (Toolbar) bindings[15]
                , (TextView) bindings[20]
                , (TextView) bindings[17]
                , (TextView) bindings[21]
                , (TextView) bindings[19]
                , (TextView) bindings[3]
                , (TextView) bindings[18]
                , (TextView) bindings[13]
                );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.titleText.setTag(null);
        this.nameInput.setTag(null);
        this.repeatText.setTag(null);
        this.dateText.setTag(null);
        this.alarmTimeText.setTag(null);
        this.vibrateText.setTag(null);
        this.rowRepeat.setTag(null);
        this.rowSnooze.setTag(null);
        this.rowAlarmTime.setTag(null);
        this.rowRingtone.setTag(null);
        this.rowVibrate.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.amPmText.setTag(null);
        this.rowLabel.setTag(null);
        // Stores this binding on the root view so the data binding library can look it up from
        // that view later.
        setRootTag(root);
        // listeners
        mCallback12 = new ClickHandler(this, 4);
        // The second argument is the sourceId that onClick switches on: 4 closes, 5 opens the time
        // picker, 1 week days, 6 play mode, 2 package and 3 duration. executeBindings decides
        // which row receives each listener.
        mCallback10 = new ClickHandler(this, 5);
        mCallback8 = new ClickHandler(this, 1);
        mCallback6 = new ClickHandler(this, 6);
        mCallback4 = new ClickHandler(this, 2);
        mCallback2 = new ClickHandler(this, 3);
        // Starts with a full rebind so all texts, the visibility and the listeners are applied on
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local slot: 0 to 6 are the ObservableFields registered in executeBindings,
        // and 7 is the view model itself. Returning true makes the library schedule a rebind;
        // unknown slots return false and change nothing.
        switch (localFieldId) {
            case 0:
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onNameChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onPackageChanged((ObservableField<String>) object, fieldId);
            case 4:
                return onWeekDaysChanged((ObservableField<String>) object, fieldId);
            case 5:
                return onModeChanged((ObservableField<String>) object, fieldId);
            case 6:
                return onDurationChanged((ObservableField<String>) object, fieldId);
            case 7:
                return onAlarmChanged((SetAlarmViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Each field handler reacts only to fieldId 0, the id an ObservableField or ObservableBoolean
     * reports when its value is set, and marks its own bit. Any other id returns false.
     */
    private boolean onEnabledChanged(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onNameChanged(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onPackageChanged(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onWeekDaysChanged(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onModeChanged(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onDurationChanged(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 sets 0x80, which rereads every field. fieldId 4 sets only 0x100, which reaches
     * just the alarmTitle read and nameInput, because among the inner masks 0x100 appears only in
     * 0x380.
     */
    private boolean onAlarmChanged(SetAlarmViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit remains; executeBindings clears them all at
        // once.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x200 is part of every mask in executeBindings, so this one
            // bit forces every view to refresh and reattaches the listeners and the text watcher.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 51 is the generated variable id for viewModel; any other id is rejected with false.
        if (51 == variableId) {
            setViewModel((SetAlarmViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SetAlarmViewModel viewModel) {
        // Re-registers slot 7 first, which drops observation of the previous view model and
        // subscribes to the new one; null just drops it.
        updateRegistration(7, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x80 is in every field mask, so replacing the view model rereads all its fields on
            // the next pass.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears the flags under the lock. A change that arrives while views are
            // being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SetAlarmViewModel viewModel = mViewModel;
        int enabledVisibility = 0;
        String alarmTitle;
        String titleTextValue;
        String dateTextValue;
        String nameTextValue;
        String packageMessageValue;
        String dateLabelValue;
        String timeLabelValue;

        // 0x3ff covers flags 0 to 9. With none set, every value stays null and no view is touched,
        // because each write below is guarded by a subset of these bits.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Read only when the view model was replaced, everything was invalidated, or the view
            // model reported property 4.
            alarmTitle = (dirtyFlags & 0x380L) != 0 && viewModel != null ? viewModel.getAlarmTitle() : null;
            long enabledDirtyFlags = dirtyFlags & 0x281L;
            if (enabledDirtyFlags != 0) {
                ObservableBoolean enabledField;
                if (viewModel != null) {
                    enabledField = viewModel.getEditMode();
                } else {
                    enabledField = null;
                }
                // Registering slot 0 here follows whichever ObservableBoolean the view model
                // returns now; a null field drops the old subscription.
                updateRegistration(0, enabledField);
                boolean enabledValue;
                if (enabledField != null) {
                    enabledValue = enabledField.get();
                } else {
                    // A missing view model or field counts as disabled, and that hides
                    // rowRepeat (the delete row).
                    enabledValue = false;
                }
                if (enabledDirtyFlags != 0) {
                    dirtyFlags |= enabledValue ? 0x800L : 0x400L;
                }
                if (!enabledValue) {
                    enabledVisibility = View.GONE;
                }
            }
            // Each block below follows the same pattern: its mask is its own bit plus 0x80 and
            // 0x200, and it re-registers its slot before reading. For example, setting the time
            // text fires slot 2 and sets 0x4; only mask 0x284 matches, so alarmTimeText alone is
            // rewritten.
            if ((dirtyFlags & 0x282L) != 0) {
                ObservableField<String> titleTextField;
                if (viewModel != null) {
                    // The week-days text from slot 1 is written to vibrateText below.
                    titleTextField = viewModel.getWeekDaysText();
                } else {
                    titleTextField = null;
                }
                updateRegistration(1, titleTextField);
                if (titleTextField != null) {
                    titleTextValue = titleTextField.get();
                } else {
                    titleTextValue = null;
                }
            } else {
                titleTextValue = null;
            }
            if ((dirtyFlags & 0x284L) != 0) {
                ObservableField<String> dateTextField;
                if (viewModel != null) {
                    // Slot 2 carries the time text, which is written to alarmTimeText below.
                    dateTextField = viewModel.getTimeText();
                } else {
                    dateTextField = null;
                }
                updateRegistration(2, dateTextField);
                if (dateTextField != null) {
                    dateTextValue = dateTextField.get();
                } else {
                    dateTextValue = null;
                }
            } else {
                dateTextValue = null;
            }
            if ((dirtyFlags & 0x288L) != 0) {
                ObservableField<String> nameTextField;
                if (viewModel != null) {
                    // Slot 3 carries the duration text, which is written to titleText below.
                    nameTextField = viewModel.getDurationText();
                } else {
                    nameTextField = null;
                }
                updateRegistration(3, nameTextField);
                if (nameTextField != null) {
                    nameTextValue = nameTextField.get();
                } else {
                    nameTextValue = null;
                }
            } else {
                nameTextValue = null;
            }
            if ((dirtyFlags & 0x290L) != 0) {
                ObservableField<String> packageMessageField;
                if (viewModel != null) {
                    // Slot 4 carries the package text, which is written to dateText below.
                    packageMessageField = viewModel.getPackageText();
                } else {
                    packageMessageField = null;
                }
                updateRegistration(4, packageMessageField);
                if (packageMessageField != null) {
                    packageMessageValue = packageMessageField.get();
                } else {
                    packageMessageValue = null;
                }
            } else {
                packageMessageValue = null;
            }
            if ((dirtyFlags & 0x2a0L) != 0) {
                ObservableField<String> dateLabelField;
                if (viewModel != null) {
                    // Slot 5 carries the play-mode text, which is written to repeatText below.
                    dateLabelField = viewModel.getPlayModeText();
                } else {
                    dateLabelField = null;
                }
                updateRegistration(5, dateLabelField);
                if (dateLabelField != null) {
                    dateLabelValue = dateLabelField.get();
                } else {
                    dateLabelValue = null;
                }
            } else {
                dateLabelValue = null;
            }
            if ((dirtyFlags & 0x2c0L) != 0) {
                ObservableField<String> timeLabelField;
                if (viewModel != null) {
                    // Slot 6 carries the alarm time label, which is written to amPmText below.
                    timeLabelField = viewModel.getAlarmTimeLabel();
                } else {
                    timeLabelField = null;
                }
                updateRegistration(6, timeLabelField);
                if (timeLabelField != null) {
                    timeLabelValue = timeLabelField.get();
                } else {
                    timeLabelValue = null;
                }
            } else {
                timeLabelValue = null;
            }
        } else {
            // Nothing changed among flags 0 to 9, so all values are null, and the guarded writes
            // below skip them.
            timeLabelValue = null;
            alarmTitle = null;
            titleTextValue = null;
            dateTextValue = null;
            packageMessageValue = null;
            dateLabelValue = null;
            nameTextValue = null;
        }
        if ((dirtyFlags & 0x288L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, nameTextValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so
            // echoing a typed title back does not reset the cursor.
            TextViewBindingAdapter.setText(this.nameInput, alarmTitle);
        }
        // Only a full invalidation attaches the text watcher and click listeners. Replacing the
        // view model keeps the existing ones, which read mViewModel at click time.
        if ((dirtyFlags & 0x200L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, nameInputandroidTextAttrChanged);
            // rowRepeat gets id 4 (close), rowSnooze 5 (time), rowAlarmTime 3 (duration),
            // rowRingtone 1 (week days), rowVibrate 2 (package) and rowLabel 6 (play mode).
            this.rowRepeat.setOnClickListener(mCallback12);
            this.rowSnooze.setOnClickListener(mCallback10);
            this.rowAlarmTime.setOnClickListener(mCallback2);
            this.rowRingtone.setOnClickListener(mCallback8);
            this.rowVibrate.setOnClickListener(mCallback4);
            this.rowLabel.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            TextViewBindingAdapter.setText(this.repeatText, dateLabelValue);
        }
        if ((dirtyFlags & 0x290L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, packageMessageValue);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            TextViewBindingAdapter.setText(this.alarmTimeText, dateTextValue);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            TextViewBindingAdapter.setText(this.vibrateText, titleTextValue);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            TextViewBindingAdapter.setText(this.amPmText, timeLabelValue);
        }
        // enabledVisibility starts at 0, View.VISIBLE, and becomes GONE only when the edit-mode
        // value read above is false. When mask 0x281 misses, the row keeps its current visibility.
        if ((dirtyFlags & 0x281L) != 0) {
            this.rowRepeat.setVisibility(enabledVisibility);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // localize variables for thread safety
        SetAlarmViewModel viewModel = mViewModel;

        // Ids 1 to 6 come from the ClickHandlers created in the constructor. Each case does
        // nothing when no view model is set, and other ids are ignored.
        switch(sourceId) {
            case 1: {
                if (viewModel != null) {
                    viewModel.showWeekDaysPicker();
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.showPackagePicker();
                }
                break;
            }
            case 3: {
                if (viewModel != null) {
                    viewModel.showDurationPicker();
                }
                break;
            }
            case 4: {
                if (viewModel != null) {
                    viewModel.close();
                }
                break;
            }
            case 5: {
                if (viewModel != null) {
                    viewModel.showTimePicker();
                }
                break;
            }
            case 6: {
                if (viewModel != null) {
                    viewModel.showPlayModePicker();
                }
                break;
            }
            default:
                break;
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.enabled
        flag 1 (0x2L): viewModel.titleText
        flag 2 (0x4L): viewModel.dateText
        flag 3 (0x8L): viewModel.nameText
        flag 4 (0x10L): viewModel.packageMessage
        flag 5 (0x20L): viewModel.dateLabel
        flag 6 (0x40L): viewModel.timeLabel
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): viewModel.alarmTitle
        flag 9 (0x200L): null
        flag 10 (0x400L): viewModel.enabled is false
        flag 11 (0x800L): viewModel.enabled is true
    flag mapping end*/
}
