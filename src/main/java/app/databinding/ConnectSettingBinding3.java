/*
 * Binds a connection-settings row (title, subtitle, status text, two icons and a button) to a
 * ConnectMuroViewModel. Fields of the view model are observed in slots 0 to 5 and the view model
 * itself in slot 6. Each change sets one bit of mDirtyFlags, and executeBindings updates only the
 * views whose mask includes a set bit. Icon, subtitle and title visibility follow the offline-mode
 * and pairing flags, while the button's visibility, the status text and the step-dependent root
 * layout are handed to BindingAdapters. A button click goes through a ClickHandler back to
 * onClick, which calls goToWifiSettings on the view model.
 */
package app.databinding;

import android.view.View;

public class ConnectSettingBinding3 extends app.databinding.ConnectSettingBinding2 implements app.callback.ClickHandler.Listener  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener buttonClickListener;

    public ConnectSettingBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // View slots: root at 0, the three text views at 1 to 3, the two icons at 4 and 5, and the
        // button at 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ConnectSettingBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 passed up is the observable slot count, matching cases 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.button.setTag(null);
        this.icon.setTag(null);
        this.secondaryIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        this.status.setTag(null);
        setRootTag(root);
        // The listener is created once here with source id 1 and is attached to the button later,
        // when the invalidate-all bit is processed.
        buttonClickListener = new app.callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone rebuilds everything, because every mask tested in executeBindings
                // (0xdb, 0xc4, 0xe0, 0xc8, 0xca, 0xd0) includes it.
                mDirtyFlags = 0x80L;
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
        // 52 must match the id passed to notifyPropertyChanged in setConnectViewModel.
        if (52 == variableId) {
            setConnectViewModel((com.torvofen.muro.talrevex.home.setting.connect.ConnectMuroViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConnectViewModel(com.torvofen.muro.talrevex.home.setting.connect.ConnectMuroViewModel ViewModel) {
        // Slot 6 observes the view model itself. Its bit 0x40 is also in every mask of
        // executeBindings, so swapping the view model refreshes all views.
        updateRegistration(6, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId
    ) {
        switch (localFieldId) {
            case 0 :
                // Slots 0 and 5 both register whatever getStep() returns: slot 0 for the button
                // inputs, slot 5 for the root layout.
                return onChangeConnectStatus((androidx.databinding.ObservableField<com.torvofen.muro.talrevex.home.setting.connect.ConnectMuroViewModel.Companion.Step>) object, fieldId);
            case 1 :
                // Slot 1 holds pairingFlag. Its bit 0x2 reaches the button mask 0xdb and the title
                // mask 0xca.
                return onChangeIsSynced((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                // Slot 2 is registered with getOfflineMode() inside the icon block, so bit 0x4 set
                // here refreshes only the two icons (mask 0xc4).
                return onChangeIsConnected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                // Slot 3 is offlineMode as read in the main block. Bit 0x8 feeds the subtitle
                // (0xc8), the title (0xca) and the button (0xdb).
                return onChangeIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                // Slot 4 is getConnecting(). Bit 0x10 reaches the button (0xdb) and the status
                // text (0xd0).
                return onChangeIsError((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                // Bit 0x20 appears only in mask 0xe0, so it refreshes only the root layout's step
                // adapter.
                return onChangeConnectEnabled((androidx.databinding.ObservableField<com.torvofen.muro.talrevex.home.setting.connect.ConnectMuroViewModel.Companion.Step>) object, fieldId);
            case 6 :
                return onChangeViewModel((com.torvofen.muro.talrevex.home.setting.connect.ConnectMuroViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConnectStatus(androidx.databinding.ObservableField<com.torvofen.muro.talrevex.home.setting.connect.ConnectMuroViewModel.Companion.Step> ConnectStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsSynced(androidx.databinding.ObservableBoolean IsSynced, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsConnected(androidx.databinding.ObservableBoolean IsConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsLoading(androidx.databinding.ObservableBoolean IsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsError(androidx.databinding.ObservableBoolean IsError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConnectEnabled(androidx.databinding.ObservableField<com.torvofen.muro.talrevex.home.setting.connect.ConnectMuroViewModel.Companion.Step> ConnectEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.torvofen.muro.talrevex.home.setting.connect.ConnectMuroViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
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
            mDirtyFlags = 0;
        }
        com.torvofen.muro.talrevex.home.setting.connect.ConnectMuroViewModel viewModel = this.viewModel;
        // A hidden title uses GONE, so it also gives up its space in the layout.
        int titleHiddenVisibility = View.GONE;
        com.torvofen.muro.talrevex.home.setting.connect.ConnectMuroViewModel.Companion.Step viewModelStepGET;
        boolean viewModelPairingFlagGET;
        boolean viewModelOfflineModeGET;
        boolean viewModelConnectingGET;
        int subtitleVisibility;
        int iconVisibility;
        int secondaryIconVisibility;
        androidx.databinding.ObservableField<com.torvofen.muro.talrevex.home.setting.connect.ConnectMuroViewModel.Companion.Step> viewModelConnectStep;

        // 0xff covers all eight tracked bits. When none is set, every value takes its default from
        // the final else branch.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xdb joins the bits for step, pairing flag, offline mode, connecting, the view model
            // and invalidate-all. All four fields are fetched and re-registered together, so each
            // slot follows the current view model. A null view model gives null fields, which read
            // as a null step and false flags.
            if ((dirtyFlags & 0xdbL) != 0) {
                androidx.databinding.ObservableField<com.torvofen.muro.talrevex.home.setting.connect.ConnectMuroViewModel.Companion.Step> viewModelStep;
                androidx.databinding.ObservableBoolean viewModelPairingFlag;
                androidx.databinding.ObservableBoolean viewModelOfflineMode;
                androidx.databinding.ObservableBoolean viewModelConnecting;
                if (viewModel != null) {
                    viewModelStep = viewModel.getStep();
                    viewModelPairingFlag = viewModel.getPairingFlag();
                    viewModelOfflineMode = viewModel.getOfflineMode();
                    viewModelConnecting = viewModel.getConnecting();
                }
                else {
                    viewModelStep = null;
                    viewModelPairingFlag = null;
                    viewModelOfflineMode = null;
                    viewModelConnecting = null;
                }
                updateRegistration(0, viewModelStep);
                updateRegistration(1, viewModelPairingFlag);
                updateRegistration(3, viewModelOfflineMode);
                updateRegistration(4, viewModelConnecting);

                viewModelStepGET = viewModelStep != null ? viewModelStep.get() : null;
                if (viewModelPairingFlag != null) {
                    viewModelPairingFlagGET = viewModelPairingFlag.get();
                }
                else {
                    viewModelPairingFlagGET = false;
                }
                if (viewModelOfflineMode != null) {
                    viewModelOfflineModeGET = viewModelOfflineMode.get();
                }
                else {
                    viewModelOfflineModeGET = false;
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                    dirtyFlags |= viewModelOfflineModeGET ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0xcaL) != 0) {
                    dirtyFlags |= viewModelOfflineModeGET ? 0x2000L : 0x1000L;
                }
                if (viewModelConnecting != null) {
                    viewModelConnectingGET = viewModelConnecting.get();
                }
                else {
                    viewModelConnectingGET = false;
                }
                // Worked case: offlineMode true with bit 0x8 or 0x40 or 0x80 set gives GONE.
                // offlineMode false gives VISIBLE.
                if ((dirtyFlags & 0xc8L) != 0 && viewModelOfflineModeGET) {
                    subtitleVisibility = View.GONE;
                }
                else {
                    subtitleVisibility = View.VISIBLE;
                }
            }
            else {
                // These defaults are harmless. The button, title, subtitle and status masks are
                // all subsets of 0xdb, so every view that reads these values is skipped when none
                // of those bits is set.
                viewModelStepGET = null;
                viewModelPairingFlagGET = false;
                viewModelOfflineModeGET = false;
                viewModelConnectingGET = false;
                subtitleVisibility = View.VISIBLE;
            }
            // The icons read offlineMode through their own slot 2. A change reported there
            // refreshes the icons without recomputing the other views.
            if ((dirtyFlags & 0xc4L) != 0) {
                androidx.databinding.ObservableBoolean viewModelOfflineModeForIcons;
                if (viewModel != null) {
                    viewModelOfflineModeForIcons = viewModel.getOfflineMode();
                }
                else {
                    viewModelOfflineModeForIcons = null;
                }
                updateRegistration(2, viewModelOfflineModeForIcons);
                boolean viewModelOfflineModeForIconsGET;
                if (viewModelOfflineModeForIcons != null) {
                    viewModelOfflineModeForIconsGET = viewModelOfflineModeForIcons.get();
                }
                else {
                    viewModelOfflineModeForIconsGET = false;
                }
                if (viewModelOfflineModeForIconsGET) {
                    dirtyFlags |= 0x8000L | 0x20000L;
                }
                else {
                    dirtyFlags |= 0x4000L | 0x10000L;
                }
                // The icons are exclusive: offline shows only the secondary icon, and online shows
                // only the main icon. A null view model counts as online.
                iconVisibility = viewModelOfflineModeForIconsGET ? View.GONE : View.VISIBLE;
                secondaryIconVisibility = viewModelOfflineModeForIconsGET ? View.VISIBLE : View.GONE;
            }
            else {
                secondaryIconVisibility = View.VISIBLE;
                iconVisibility = View.VISIBLE;
            }
            // The ObservableField itself is handed to setPairStepVisibility, so the adapter
            // receives the field rather than a Step value.
            if ((dirtyFlags & 0xe0L) != 0) {
                if (viewModel != null) {
                    viewModelConnectStep = viewModel.getStep();
                }
                else {
                    viewModelConnectStep = null;
                }
                updateRegistration(5, viewModelConnectStep);
                if (viewModelConnectStep != null) {
                    viewModelConnectStep.get();
                }
            }
            else {
                viewModelConnectStep = null;
            }
        }
        else {
            viewModelConnectStep = null;
            viewModelStepGET = null;
            viewModelPairingFlagGET = false;
            secondaryIconVisibility = View.VISIBLE;
            viewModelOfflineModeGET = false;
            viewModelConnectingGET = false;
            subtitleVisibility = View.VISIBLE;
            iconVisibility = View.VISIBLE;
        }
        int titleVisibility;
        if ((dirtyFlags & 0xcaL) != 0) {
            // the title is shown only when offline mode and the pairing flag are both set
            boolean showTitle;
            if (viewModelOfflineModeGET) {
                showTitle = viewModelPairingFlagGET;
            }
            else {
                showTitle = false;
            }
            dirtyFlags |= showTitle ? 0x200L : 0x100L;
            // For example, offline with the pairing flag cleared makes the title GONE, not
            // INVISIBLE.
            titleVisibility = showTitle ? View.VISIBLE : titleHiddenVisibility;
        }
        else {
            titleVisibility = View.VISIBLE;
        }
        // The click listener is attached only under the invalidate-all bit. The constructor sets
        // that bit, so the listener is in place after the first rebind.
        if ((dirtyFlags & 0x80L) != 0) {
            this.button.setOnClickListener(buttonClickListener);
        }
        if ((dirtyFlags & 0xdbL) != 0) {
            // The button's visibility depends on four values together, so it is refreshed whenever
            // any of their bits in 0xdb is set.
            app.adapter.BindingAdapters.setConnectButtonVisibility(this.button, viewModelPairingFlagGET, viewModelConnectingGET, viewModelStepGET, viewModelOfflineModeGET);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.icon.setVisibility(iconVisibility);
            this.secondaryIcon.setVisibility(secondaryIconVisibility);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            app.adapter.BindingAdapters.setPairStepVisibility(this.rootLayout, viewModelConnectStep);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.subtitle.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0xcaL) != 0) {
            this.title.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // The status text depends only on the connecting flag (bit 0x10), plus a view-model
            // swap or full invalidation.
            app.adapter.BindingAdapters.setConnectionStatusText(this.status, viewModelConnectingGET);
        }
    }
    @Override
    public final void onClick(int sourceId, android.view.View view) {
        com.torvofen.muro.talrevex.home.setting.connect.ConnectMuroViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        // A click arriving before a view model is set does nothing. sourceId is not checked
        // because only one ClickHandler, with id 1, is created.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.goToWifiSettings();
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.step
        flag 1 (0x2L): viewModel.pairingFlag
        flag 2 (0x4L): viewModel.offlineMode (icons)
        flag 3 (0x8L): viewModel.offlineMode
        flag 4 (0x10L): viewModel.connecting
        flag 5 (0x20L): viewModel.step (root layout)
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
