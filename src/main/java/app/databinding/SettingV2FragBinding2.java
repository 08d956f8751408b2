/*
 * Binds setting_v2_frag to a SettingV2ViewModel. The view model's displayName field is watched in
 * slot 0, and its text is written into labelDevice. Each card gets its own listener from
 * mCallbacks, and the source id it carries picks the view model call in onClick. The listeners are
 * built once in the constructor and attached only on a full rebind, which the constructor starts.
 * A displayName change or a new view model sets a dirty bit, and executeBindings takes the bits
 * under the lock and refreshes only what they select.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torvofen.muro.talrevex.R;

import app.callback.ClickHandler;
import app.muro.SettingV2ViewModel;

/**
 * setting_v2_frag's views are found by id. Each of the nine cards calls the view model's event for
 * its screen, and the box's name shows the view model's display name.
 */
public class SettingV2FragBinding2 extends SettingV2FragBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts.
        sIncludes = null;
        // Each number here is the index the private constructor reads from bindings. For example,
        // card_help is put at 28 and read as bindings[28].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.tool_bar, 2);
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.card_account, 4);
        sViewsWithIds.put(R.id.icon_account, 5);
        sViewsWithIds.put(R.id.label_account, 6);
        sViewsWithIds.put(R.id.card_notification, 7);
        sViewsWithIds.put(R.id.icon_notification, 8);
        sViewsWithIds.put(R.id.label_notification, 9);
        sViewsWithIds.put(R.id.card_privacy, 10);
        sViewsWithIds.put(R.id.icon_privacy, 11);
        sViewsWithIds.put(R.id.label_privacy, 12);
        sViewsWithIds.put(R.id.card_storage, 13);
        sViewsWithIds.put(R.id.icon_storage, 14);
        sViewsWithIds.put(R.id.label_storage, 15);
        sViewsWithIds.put(R.id.card_sound, 16);
        sViewsWithIds.put(R.id.icon_sound, 17);
        sViewsWithIds.put(R.id.label_sound, 18);
        sViewsWithIds.put(R.id.card_device, 19);
        sViewsWithIds.put(R.id.icon_device, 20);
        sViewsWithIds.put(R.id.label_device, 21);
        sViewsWithIds.put(R.id.card_about, 22);
        sViewsWithIds.put(R.id.icon_about, 23);
        sViewsWithIds.put(R.id.label_about, 24);
        sViewsWithIds.put(R.id.divider, 25);
        sViewsWithIds.put(R.id.card_logout, 26);
        sViewsWithIds.put(R.id.icon_logout, 27);
        sViewsWithIds.put(R.id.card_help, 28);
        sViewsWithIds.put(R.id.icon_help, 29);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // listeners, one a card
    @NonNull
    private final View.OnClickListener[] mCallbacks = new View.OnClickListener[9];

    public SettingV2FragBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots: the root plus the 29 views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private SettingV2FragBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: the view model's display name.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[26]
            , (androidx.cardview.widget.CardView) bindings[28]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[29]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.view.View) bindings[25]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            );
        // The root has no id entry and is read from slot 0; clearing its tag and calling
        // setRootTag tie it to this binding.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Listener i gets source id i + 1, so mCallbacks[0] carries 1 and mCallbacks[8] carries 9.
        // executeBindings must attach them in the order onClick's switch expects.
        for (int i = 0; i < mCallbacks.length; i++) {
            mCallbacks[i] = new ClickHandler(this, i + 1);
        }
        // Sets the full-rebind bit so that the first executeBindings attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone reaches both branches of executeBindings, since 0x4 & 0x7 and 0x4 &
                // 0x4 are nonzero.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 52 is taken; other ids change nothing and return false. A value that is not a
        // SettingV2ViewModel throws ClassCastException at the cast.
        if (52 == variableId) {
            setViewModel((SettingV2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingV2ViewModel ViewModel) {
        // The view model itself is not registered in any slot, so only a call to this setter marks
        // it dirty (0x2).
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the displayName field, is the only registered slot, and only its fieldId 0
        // change sets 0x1; anything else returns false and causes no rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags together, so bits set during the rest of the method wait for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingV2ViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelDisplayName = null;
        String viewModelDisplayNameGet = null;
        // 0x7 covers a displayName change, a new view model and a full rebind, so any of them
        // re-reads the name. With no view model, slot 0 is unregistered and labelDevice gets null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelDisplayName = viewModel.getDisplayName();
            }
            // Moves the slot-0 listener to the current field before reading it, so later changes
            // to it set 0x1.
            updateRegistration(0, viewModelDisplayName);
            if (viewModelDisplayName != null) {
                viewModelDisplayNameGet = viewModelDisplayName.get();
            }
            TextViewBindingAdapter.setText(this.labelDevice, viewModelDisplayNameGet);
        }
        // Listeners change only on a full rebind. A new view model does not reattach them, because
        // onClick reads this.viewModel at the moment of the click.
        if ((dirtyFlags & 0x4L) != 0) {
            // The cards in the order of onClick's source ids.
            View[] cards = {cardDevice, cardNotification, cardLogout, cardHelp, cardPrivacy, cardSound, cardAccount, cardStorage, cardAbout};
            for (int i = 0; i < cards.length; i++) {
                // Example: cards[3] is cardHelp and gets mCallbacks[3], whose id is 4, so a tap on
                // it runs firePairingOpened.
                cards[i].setOnClickListener(mCallbacks[i]);
            }
        }
    }

    /**
     * Final, so no subclass can override this dispatch.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Does nothing while no view model is set.
        SettingV2ViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        // The id is the card's index in executeBindings plus one: 1 device, 2 notification, 3
        // logout, 4 help, 5 privacy, 6 sound, 7 account, 8 storage, 9 about. Ids outside 1 to 9 do
        // nothing.
        switch (sourceId) {
            case 1:
                viewModel.getGotoConnectionSetting();
                break;
            case 2:
                viewModel.getGotoAlarmSetting();
                break;
            case 3:
                viewModel.fireMuroRefreshed();
                break;
            case 4:
                viewModel.firePairingOpened();
                break;
            case 5:
                viewModel.firePairingNotice();
                break;
            case 6:
                viewModel.fireUnpairingOpened();
                break;
            case 7:
                viewModel.fireMuroAlert();
                break;
            case 8:
                viewModel.firePairingFailed();
                break;
            case 9:
                viewModel.firePairingDevicesLoaded();
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.displayName
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
