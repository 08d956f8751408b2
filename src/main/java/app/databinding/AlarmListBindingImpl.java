/*
 * Drives the alarm-list screen from an AlarmListViewModel. Each observable the view model exposes
 * gets a numbered listener slot and a bit in mDirtyFlags, and a change only sets that bit and
 * schedules a rebind. executeBindings later snapshots and clears the bits, re-reads and
 * re-registers just the observables whose bits are set, and writes visibility, the alarm list and
 * the refreshing state into the views. A tap on the card reaches onClick, which calls
 * refreshTrigger.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.TalreVexAlarm;

import alarmlist.AlarmListViewModel;
import app.adapter.BindingAdapters;
import app.callback.ClickHandler;

/**
 * Implements ClickHandler.Listener so the ClickHandler built in the constructor can route card
 * clicks to onClick.
 */
public class AlarmListBindingImpl extends AlarmListBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 and 6 of the bindings array are found by resource id; slots 0 to 4 come from layout
     * tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.alarmListToolBar, 5);
        sViewsWithIds.put(R.id.tool_bar, 6);
    }

    // listeners
    private final android.view.View.OnClickListener clickListener;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public AlarmListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AlarmListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five listener slots, ids 0 to 4, one for each case handled in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // mapBindings has already used these views' layout tags to find them, so the tags are
        // reset to null.
        this.emptyView.setTag(null);
        this.cardView.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        this.titleView.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can look it up from that view.
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the flags: every mask tested in executeBindings includes
            // 0x20, so this one bit rebuilds every view on the next pass.
            mDirtyFlags = 0x20L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit waits; executeBindings resets the field to 0 when it takes its
        // snapshot.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 51 returns false and leaves the binding unchanged.
        if (51 == variableId) {
            setViewModel((AlarmListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AlarmListViewModel ViewModel) {
        // Moves listener slot 4 to the new view model and drops the listener on the previous one;
        // null just clears the slot.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every content mask (0x31, 0x32, 0x34, 0x38), so a new view model makes
            // the next pass re-read all four observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots as registered in executeBindings and setViewModel: 0 noAlarms state (bit 0x1), 1
        // empty state (0x2), 2 alarm list (0x4), 3 loading state (0x8), 4 the view model (0x10).
        // Each handler reacts only to change id 0, and returning true makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeAlarms((ObservableList<TalreVexAlarm>) object, fieldId);
            case 3 :
                return onChangeEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModel((AlarmListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRefreshing(androidx.databinding.ObservableBoolean Refreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.databinding.ObservableBoolean Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlarms(ObservableList<TalreVexAlarm> Alarms, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmpty(androidx.databinding.ObservableBoolean Empty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Property-specific ids from the view model are ignored; only id 0 marks it dirty.
     */
    private boolean onChangeViewModel(AlarmListViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change arriving while views are updated sets a
        // fresh bit and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int emptyViewVISIBLEViewVISIBLEViewGONE = 0;
        int cardViewVISIBLEViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        boolean viewModelRefreshingGet = false;
        boolean viewModelIsNoAlarms = false;
        ObservableList<TalreVexAlarm> viewModelAlarms = null;
        androidx.databinding.ObservableBoolean viewModelEmpty = null;
        boolean viewModelIsNoAlarms1 = false;
        androidx.databinding.ObservableBoolean viewModelNoAlarms = null;
        AlarmListViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3fL) != 0) {

            // Mask 0x31 is noAlarms (0x1), view model (0x10) and the invalidateAll bit (0x20).
            // Example: noAlarms set true gives dirty 0x1, the block runs and the card and title
            // become VISIBLE.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.noAlarms
                        viewModelNoAlarms = viewModel.getNoAlarmsState();
                    }
                    // Re-registering each pass keeps slot 0 on the observable the current view
                    // model returns; with no view model, null unregisters it.
                    updateRegistration(0, viewModelNoAlarms);

                    if (viewModelNoAlarms != null) {
                        // read viewModel.noAlarms.get()
                        viewModelIsNoAlarms1 = viewModelNoAlarms.get();
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelIsNoAlarms1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read viewModel.noAlarms.get() ? View.VISIBLE : View.GONE
                    cardViewVISIBLEViewVISIBLEViewGONE = ((viewModelIsNoAlarms1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Mask 0x32; the empty state true gives GONE for emptyView and false gives VISIBLE.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.Empty
                        viewModelEmpty = viewModel.getEmptyState();
                    }
                    updateRegistration(1, viewModelEmpty);

                    if (viewModelEmpty != null) {
                        // read viewModel.Empty.get()
                        viewModelIsNoAlarms = viewModelEmpty.get();
                    }
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelIsNoAlarms) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    // read viewModel.Empty.get() ? View.GONE : View.VISIBLE
                    emptyViewVISIBLEViewVISIBLEViewGONE = ((viewModelIsNoAlarms) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // The list is only read and registered here; BindingAdapters.setAlarmList hands it to
            // the RecyclerView below.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.Alarms
                        viewModelAlarms = viewModel.getAlarms();
                    }
                    updateRegistration(2, viewModelAlarms);
            }

            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.Loading
                        viewModelLoading = viewModel.getLoadingState();
                    }
                    updateRegistration(3, viewModelLoading);

                    if (viewModelLoading != null) {
                        // read viewModel.Loading.get()
                        viewModelRefreshingGet = viewModelLoading.get();
                    }
            }
        }
        // Each write reuses its read's mask. With no view model the defaults leave emptyView
        // VISIBLE and the card and title GONE.
        if ((dirtyFlags & 0x32L) != 0) {
            this.emptyView.setVisibility(emptyViewVISIBLEViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.cardView.setVisibility(cardViewVISIBLEViewVISIBLEViewGONE);
            this.titleView.setVisibility(cardViewVISIBLEViewVISIBLEViewGONE);
        }
        // Only on invalidateAll: the click listener and refresh colour do not depend on the view
        // model, so they are set once.
        if ((dirtyFlags & 0x20L) != 0) {
            this.cardView.setOnClickListener(clickListener);
            BindingAdapters.setRefreshColors(this.swipeRefresh, getColorFromResource(this.swipeRefresh, R.color.colorPrimary));
        }
        if ((dirtyFlags & 0x34L) != 0) {
            BindingAdapters.setAlarmList(this.recyclerView, viewModelAlarms);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            BindingAdapters.setRefreshing(this.swipeRefresh, viewModelRefreshingGet);
        }
    }

    /**
     * Reads the view model once and skips the refresh when none is set.
     */
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        AlarmListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.refreshTrigger();
        }
    }
}
