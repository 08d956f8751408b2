/*
 * Binds the song settings screen to a ComposeConfigViewModel in both directions. Changes arrive
 * through onFieldChange, which sets bits in mDirtyFlags under a lock; requestRebind then leads to
 * executeBindings, which takes and clears those bits, rereads only the model values whose masks
 * match, and writes them to the views. Edits in the text fields and switches go back to the model
 * through the InverseBindingListener fields, and taps reach onClick through ClickHandler objects
 * that each carry a numeric source id. Listeners and watchers are attached only on a pass that
 * follows invalidateAll, marked by bit 0x2000.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapter.BindingAdapters;
import app.callback.ClickHandler;
import app.compose.ComposeConfigViewModel;
import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.SongStyle;

/**
 * Implements ClickHandler.Listener so each ClickHandler built in the constructor calls back into
 * onClick with its own id.
 */
public class SongConfigBinding extends ComposeConfigFragmentBinding implements ClickHandler.Listener {

    /**
     * No included bindings, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to fixed slots 18 to 29 of the 30-entry array that mapBindings fills; the
     * private constructor casts those slots to the superclass's view types, so an index here must
     * match the cast there.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.composeConfigToolBar, 18);
        sViewsWithIds.put(R.id.tool_bar, 19);
        sViewsWithIds.put(R.id.ll_song_title, 20);
        sViewsWithIds.put(R.id.tv_song_description, 21);
        sViewsWithIds.put(R.id.tv_label_melody_type, 22);
        sViewsWithIds.put(R.id.tv_label_song_style, 23);
        sViewsWithIds.put(R.id.tv_label_song_signature, 24);
        sViewsWithIds.put(R.id.ll_song_tempo, 25);
        sViewsWithIds.put(R.id.tv_label_song_tempo, 26);
        sViewsWithIds.put(R.id.ll_song_privacy, 27);
        sViewsWithIds.put(R.id.tv_label_song_privacy, 28);
        sViewsWithIds.put(R.id.tv_label_comment_allow, 29);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Each click listener is a ClickHandler with a source id from 1 to 7, and onClick switches on
     * that id, so the id and not the field name picks the model call: timeSignatureClickListener,
     * id 4, ends in requestSave.
     */
    @Nullable
    private final View.OnClickListener timeSignatureClickListener;
    @Nullable
    private final View.OnClickListener speedDownClickListener;
    @Nullable
    private final View.OnClickListener nameLabelClickListener;
    @Nullable
    private final View.OnClickListener speedUpClickListener;
    @Nullable
    private final View.OnClickListener melodyTypeClickListener;
    @Nullable
    private final View.OnClickListener actionClickListener;
    @Nullable
    private final View.OnClickListener songStyleClickListener;
    // listeners
    private InverseBindingListener descriptionTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.description
            String callbackArg0 = TextViewBindingAdapter.getTextString(subtitleInput);
            // Reads the model at the moment of the edit; with no model set yet, the typed text is
            // not passed on.
            ComposeConfigViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // If the model then reports field id 13, onChangeViewModel sets 0x200 and the
                // rebind writes the same text back into subtitleInput;
                // TextViewBindingAdapter.setText skips unchanged text, which keeps that round trip
                // from resetting the cursor.
                viewModel.setDescription(callbackArg0);
            }
        }
    };
    private InverseBindingListener songNameTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.songName
            String callbackArg0 = TextViewBindingAdapter.getTextString(titleInput);
            ComposeConfigViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // A songName change reported as field id 42 comes back through bit 0x100 to
                // titleInput, not to actionButton, whose visibility follows songNameInput.
                viewModel.setSongName(callbackArg0);
            }
        }
    };
    private InverseBindingListener publicCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isPublic
            boolean callbackArg0 = publicSwitch.isChecked();
            ComposeConfigViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setPublic(callbackArg0);
            }
        }
    };
    private InverseBindingListener commentOpenCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isCommentOpen
            boolean callbackArg0 = notifySwitch.isChecked();
            ComposeConfigViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setCommentOpen(callbackArg0);
            }
        }
    };
    private InverseBindingListener speedTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.speedText
            String callbackArg0 = TextViewBindingAdapter.getTextString(confirmInput);
            ComposeConfigViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setSpeed(callbackArg0);
            }
        }
    };
    /**
     * One bit per source of change: 0x1 to 0x40 for the observables registered as local fields 0
     * to 6, 0x80 for the model itself, 0x100 to 0x1000 for its reported properties, and 0x2000 for
     * a full refresh. Starts with every bit set until the constructor's invalidateAll sets it to
     * 0x2000, which still selects every branch of executeBindings.
     */
    private long mDirtyFlags = -1L;

    public SongConfigBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout once to fill 30 slots, which the private constructor then
        // spreads into the view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private SongConfigBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of local field slots available to updateRegistration, ids 0 to 7,
        // matching the cases of onFieldChange.
        super(bindingComponent, root, 8
            , (com.google.android.material.appbar.AppBarLayout) bindings[18]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.Button) bindings[17]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.Switch) bindings[16]
            , (android.widget.Switch) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[11]
            );
        // Resets to null the tag of each view taken from slots below 18 once mapBindings has read
        // it.
        this.subtitleInput.setTag(null);
        this.titleInput.setTag(null);
        this.backButton.setTag(null);
        this.optionsButton.setTag(null);
        this.avatar.setTag(null);
        this.settingsHeader.setTag(null);
        this.actionButton.setTag(null);
        this.sectionOne.setTag(null);
        this.sectionThree.setTag(null);
        this.sectionFive.setTag(null);
        // Slot 0 is the layout root; setRootTag then marks root so the binding can later be found
        // from that view.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.publicSwitch.setTag(null);
        this.notifySwitch.setTag(null);
        this.nameLabel.setTag(null);
        this.statusLabel.setTag(null);
        this.hintLabel.setTag(null);
        this.footerLabel.setTag(null);
        this.confirmInput.setTag(null);
        setRootTag(root);
        // listeners
        this.timeSignatureClickListener = new ClickHandler(this, 4);
        this.speedDownClickListener = new ClickHandler(this, 5);
        this.nameLabelClickListener = new ClickHandler(this, 1);
        this.speedUpClickListener = new ClickHandler(this, 6);
        this.melodyTypeClickListener = new ClickHandler(this, 2);
        this.actionClickListener = new ClickHandler(this, 7);
        this.songStyleClickListener = new ClickHandler(this, 3);
        // Only schedules the first full bind; the views show model data once executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: every mask in executeBindings contains 0x2000, so
                // narrower bits already pending would add nothing.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; there are no included bindings to ask as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 52 is the only variable id this binding accepts, for the model; any other id returns
        // false so the caller knows nothing was set here.
        if (52 == variableId) {
            setViewModel((ComposeConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ComposeConfigViewModel ViewModel) {
        // Registers the new model in local slot 7, replacing the previous one, so its property
        // reports reach onChangeViewModel; passing null drops the registration.
        updateRegistration(7, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is in every reread mask, so swapping the model refreshes every view, but
            // not the listener wiring, which needs 0x2000.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 to 6 are the observables
        // fetched in executeBindings and 7 is the model, so each cast must match what was
        // registered in that slot. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTimeSignatureLive((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSpeedValidLive((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelPhotoUrlLive((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelPublicLive((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelMelodyTypeInput((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelSongNameInput((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelSongStyleLive((ObservableField<SongStyle>) object, fieldId);
            case 7 :
                return onChangeViewModel((ComposeConfigViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTimeSignatureLive(ObservableField<String> ViewModelTimeSignatureLive, int fieldId) {
        // ObservableField and ObservableBoolean report set() as field id 0; any other id is
        // ignored and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpeedValidLive(ObservableBoolean ViewModelSpeedValidLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhotoUrlLive(ObservableField<String> ViewModelPhotoUrlLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPublicLive(ObservableBoolean ViewModelPublicLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMelodyTypeInput(ObservableField<String> ViewModelMelodyTypeInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSongNameInput(ObservableField<String> ViewModelSongNameInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSongStyleLive(ObservableField<SongStyle> ViewModelSongStyleLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ComposeConfigViewModel ViewModel, int fieldId) {
        // For the model, field id 0 means every property changed and maps to 0x80 like a new
        // model, while the specific ids map to narrower bits: 42 to 0x100 for songName, 13 to
        // 0x200 for description, 7 to 0x400 for speedText, 43 to 0x800 for isCommentOpen and 41 to
        // 0x1000 for isPublic, matching the masks in executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // Any other property id returns false, so it requests no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change that arrives while views are
        // being written sets new bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once per pass; a model swapped mid-pass is picked up by the next pass through its
        // 0x80 bit.
        ComposeConfigViewModel viewModel = mViewModel;
        boolean viewModelIsCommentOpen = false;
        String viewModelTimeSignatureLiveGet = null;
        String viewModelPhotoUrlLiveGet = null;
        String viewModelDescription = null;
        String viewModelMelodyTypeInputGet = null;
        String viewModelSongName = null;
        int settingsHeaderVisibility = 0;
        String viewModelSongNameInputGet = null;
        SongStyle viewModelSongStyleLiveGet = null;
        String viewModelSpeedText = null;
        boolean viewModelIsPublic = false;
        int speedTextColor = 0;

        // 0x3fff covers bits 0x1 through 0x2000; the model is read only when one of them is set.
        if ((dirtyFlags & 0x3fffL) != 0) {
                // Example: field id 43 sets 0x800, and 0x800 & 0x2880 is non-zero, so only
                // isCommentOpen is reread and only notifySwitch is written below, because no other
                // mask contains 0x800.
                if ((dirtyFlags & 0x2880L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isCommentOpen
                            viewModelIsCommentOpen = viewModel.isCommentOpen();
                        }
                }
                if ((dirtyFlags & 0x2081L) != 0) {
                        ObservableField<String> viewModelTimeSignatureLive = null;
                        if (viewModel != null) {
                            // read viewModel.timeSignatureLive
                            viewModelTimeSignatureLive = viewModel.getTimeSignatureLive();
                        }
                        // Registers slot 0 again on each pass with whatever observable the model
                        // returns now, so a new observable replaces the old one's listener; with
                        // no model it passes null and stops listening.
                        updateRegistration(0, viewModelTimeSignatureLive);
                        if (viewModelTimeSignatureLive != null) {
                            // read viewModel.timeSignatureLive.get()
                            viewModelTimeSignatureLiveGet = viewModelTimeSignatureLive.get();
                        }
                }
                if ((dirtyFlags & 0x2082L) != 0) {
                        ObservableBoolean viewModelSpeedValidLive = null;
                        boolean viewModelSpeedValidLiveGet = false;
                        if (viewModel != null) {
                            // read viewModel.speedValidLive
                            viewModelSpeedValidLive = viewModel.getSpeedValidLive();
                        }
                        updateRegistration(1, viewModelSpeedValidLive);
                        if (viewModelSpeedValidLive != null) {
                            // read viewModel.speedValidLive.get()
                            viewModelSpeedValidLiveGet = viewModelSpeedValidLive.get();
                        }
                    if((dirtyFlags & 0x2082L) != 0) {
                        if(viewModelSpeedValidLiveGet) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    // gray text while the speed is valid, red otherwise
                    speedTextColor = getColorFromResource(this.confirmInput, (viewModelSpeedValidLiveGet) ? (R.color.textGray) : (R.color.textRed));
                }
                if ((dirtyFlags & 0x2084L) != 0) {
                        ObservableField<String> viewModelPhotoUrlLive = null;
                        if (viewModel != null) {
                            // read viewModel.photoUrlLive
                            viewModelPhotoUrlLive = viewModel.getPhotoUrlLive();
                        }
                        updateRegistration(2, viewModelPhotoUrlLive);
                        if (viewModelPhotoUrlLive != null) {
                            // read viewModel.photoUrlLive.get()
                            viewModelPhotoUrlLiveGet = viewModelPhotoUrlLive.get();
                        }
                }
                if ((dirtyFlags & 0x2088L) != 0) {
                        ObservableBoolean viewModelPublicLive = null;
                        boolean viewModelPublicLiveGet = false;
                        if (viewModel != null) {
                            // read viewModel.publicLive
                            viewModelPublicLive = viewModel.getPublicLive();
                        }
                        updateRegistration(3, viewModelPublicLive);
                        if (viewModelPublicLive != null) {
                            // read viewModel.publicLive.get()
                            viewModelPublicLiveGet = viewModelPublicLive.get();
                        }
                    if((dirtyFlags & 0x2088L) != 0) {
                        if(viewModelPublicLiveGet) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    // The header shows only while publicLive holds true; a null model or null
                    // observable leaves the default false, which gives GONE.
                    settingsHeaderVisibility = ((viewModelPublicLiveGet) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0x2090L) != 0) {
                        ObservableField<String> viewModelMelodyTypeInput = null;
                        if (viewModel != null) {
                            // read viewModel.melodyTypeInput
                            viewModelMelodyTypeInput = viewModel.getMelodyTypeInput();
                        }
                        updateRegistration(4, viewModelMelodyTypeInput);
                        if (viewModelMelodyTypeInput != null) {
                            // read viewModel.melodyTypeInput.get()
                            viewModelMelodyTypeInputGet = viewModelMelodyTypeInput.get();
                        }
                }
                if ((dirtyFlags & 0x2180L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.songName
                            viewModelSongName = viewModel.getSongName();
                        }
                }
                if ((dirtyFlags & 0x20a0L) != 0) {
                        ObservableField<String> viewModelSongNameInput = null;
                        if (viewModel != null) {
                            // read viewModel.songNameInput
                            viewModelSongNameInput = viewModel.getSongNameInput();
                        }
                        updateRegistration(5, viewModelSongNameInput);
                        if (viewModelSongNameInput != null) {
                            // read viewModel.songNameInput.get()
                            viewModelSongNameInputGet = viewModelSongNameInput.get();
                        }
                }
                if ((dirtyFlags & 0x20c0L) != 0) {
                        ObservableField<SongStyle> viewModelSongStyleLive = null;
                        if (viewModel != null) {
                            // read viewModel.songStyleLive
                            viewModelSongStyleLive = viewModel.getSongStyleLive();
                        }
                        updateRegistration(6, viewModelSongStyleLive);
                        if (viewModelSongStyleLive != null) {
                            // read viewModel.songStyleLive.get()
                            viewModelSongStyleLiveGet = viewModelSongStyleLive.get();
                        }
                }
                if ((dirtyFlags & 0x2480L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.speedText
                            viewModelSpeedText = viewModel.getSpeedText();
                        }
                }
                if ((dirtyFlags & 0x3080L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isPublic
                            viewModelIsPublic = viewModel.isPublic();
                        }
                }
                if ((dirtyFlags & 0x2280L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.description
                            viewModelDescription = viewModel.getDescription();
                        }
                }
        }
        // Views are written after all reads, each under the same mask that gated its read, so a
        // view is touched only when its source was marked.
        if ((dirtyFlags & 0x2280L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleInput, viewModelDescription);
        }
        // Wiring runs only on a full refresh (0x2000); ordinary property changes leave the
        // attached watchers and click handlers in place.
        if ((dirtyFlags & 0x2000L) != 0) {
            // The three nulls are the before, on and after text callbacks, left unused; only the
            // inverse listener is attached.
            TextViewBindingAdapter.setTextWatcher(this.subtitleInput, null, null, null, descriptionTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.titleInput, null, null, null, songNameTextAttrChanged);
            // backButton raises the speed and optionsButton lowers it, through ClickHandler ids 6 and
            // 5.
            this.backButton.setOnClickListener(speedUpClickListener);
            this.optionsButton.setOnClickListener(speedDownClickListener);
            this.actionButton.setOnClickListener(actionClickListener);
            this.sectionOne.setOnClickListener(melodyTypeClickListener);
            this.sectionThree.setOnClickListener(songStyleClickListener);
            this.sectionFive.setOnClickListener(timeSignatureClickListener);
            // Only the inverse listener is passed, with no plain change listener, so a toggle goes
            // straight to the model.
            CompoundButtonBindingAdapter.setListeners(this.publicSwitch, null, publicCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.notifySwitch, null, commentOpenCheckedAttrChanged);
            this.nameLabel.setOnClickListener(nameLabelClickListener);
            TextViewBindingAdapter.setTextWatcher(this.confirmInput, null, null, null, speedTextAttrChanged);
        }
        if ((dirtyFlags & 0x2180L) != 0) {
            TextViewBindingAdapter.setText(this.titleInput, viewModelSongName);
        }
        if ((dirtyFlags & 0x2084L) != 0) {
            // With no model or a null observable, loadPhotoUrl receives null.
            BindingAdapters.loadPhotoUrl(this.avatar, viewModelPhotoUrlLiveGet);
        }
        if ((dirtyFlags & 0x2088L) != 0) {
            this.settingsHeader.setVisibility(settingsHeaderVisibility);
        }
        if ((dirtyFlags & 0x20a0L) != 0) {
            // actionButton visibility comes from songNameInput, while titleInput text comes from
            // songName, two separate sources.
            BindingAdapters.setVisibleIfNotEmpty(this.actionButton, viewModelSongNameInputGet);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.publicSwitch, viewModelIsPublic);
        }
        if ((dirtyFlags & 0x2880L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.notifySwitch, viewModelIsCommentOpen);
        }
        if ((dirtyFlags & 0x2090L) != 0) {
            // statusLabel shows the melody type through setCodeLabel and hintLabel shows the time
            // signature, each refreshed only by its own observable, a new model or a full refresh.
            BindingAdapters.setCodeLabel(this.statusLabel, viewModelMelodyTypeInputGet);
        }
        if ((dirtyFlags & 0x2081L) != 0) {
            TextViewBindingAdapter.setText(this.hintLabel, viewModelTimeSignatureLiveGet);
        }
        if ((dirtyFlags & 0x20c0L) != 0) {
            BindingAdapters.setSongStyle(this.footerLabel, viewModelSongStyleLiveGet);
        }
        if ((dirtyFlags & 0x2480L) != 0) {
            TextViewBindingAdapter.setText(this.confirmInput, viewModelSpeedText);
        }
        if ((dirtyFlags & 0x2082L) != 0) {
            this.confirmInput.setTextColor(speedTextColor);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        switch (sourceId) {
            case 1: {
                ComposeConfigViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.requestFinish();
                }
                break;
            }
            case 2: {
                ComposeConfigViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.requestMelodyType();
                }
                break;
            }
            case 3: {
                ComposeConfigViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.requestStyle();
                }
                break;
            }
            case 4: {
                ComposeConfigViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.requestSave();
                }
                break;
            }
            case 5: {
                ComposeConfigViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Steps the speed down by one unit, and case 6 steps it up by one; any bound
                    // on the value is up to adjustSpeed.
                    viewModel.adjustSpeed(-1.0F);
                }
                break;
            }
            case 6: {
                ComposeConfigViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.adjustSpeed(1.0F);
                }
                break;
            }
            case 7: {
                ComposeConfigViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Reached from actionButton, whose visibility depends on songNameInput not
                    // being empty.
                    viewModel.requestSongName();
                }
                break;
            }
            default:
                break;
        }
    }
}
