/*
 * Connects a PlayerViewModel to the player screen's views. The constructor finds each view,
 * executeBindings copies the model's observable values into the views, and onClick sends taps back
 * to model methods. Each of the 34 observable slots (0-33) owns one bit of dirtyFlags, and
 * onFieldChange sets that bit when its observable notifies; slot 17 is the model itself, and bit
 * 34 forces a full rebind. executeBindings takes and clears the flags under the binding's lock,
 * re-reads only the dirty slots, and re-registers listeners on whatever observables the model now
 * returns; only after all reads does it write views. The constructor ends with invalidateAll, so
 * the first pass updates every bound view and attaches every click listener.
 */
package app.databinding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torvofen.muro.talrevex.home.player.NotesShowView;
import com.torvofen.muro.talrevex.home.player.PlayerViewModel;
import app.adapter.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import app.callback.ClickHandler;
import com.leff.midi.MidiFile;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Views such as backButton, notesView and emptyText, and the mViewModel field, are inherited from
 * PlayerFragBinding or above. Implementing ClickHandler.Listener lets the 22 ClickHandler
 * callbacks report taps to onClick.
 */
public class PlayerControlBinding extends PlayerFragBinding implements ClickHandler.Listener {

    /**
     * Null is passed to mapBindings, so no included sub-layouts are resolved for this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives view ids that carry no binding expression the array slots 40-48, after the tagged
     * views in slots 0-39. The private constructor reads these slots to pass the app bar (42),
     * collapsing toolbar (43), comment RecyclerView (48) and similar views to the superclass.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.ll_custom_appbar, 40);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.iv_song_owner_icon, 41);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.abl_player_control_layout, 42);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.ctl_collapse_layout, 43);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.overlay_image, 44);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.space_for_progress, 45);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.imageView2, 46);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.v_interact_bar, 47);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.rv_comment_list, 48);
    }

    // bits 0-33 mark changed observables, bit 34 marks a full rebind
    private long dirtyFlags = -1;
    /**
     * Cleared together with dirtyFlags in invalidateAll and executeBindings and checked by
     * hasPendingBindings. Like dirtyFlags it starts at -1, and it stays that way until the
     * constructor's invalidateAll runs.
     */
    private long dirtyFlagsHigh = -1;

    // views
    private final ConstraintLayout rootLayout;
    /**
     * Views declared here rather than in the superclass. Each comes from a fixed slot of the
     * mapBindings array, for example titleView from slot 13 and playPauseButton from slot 9.
     */
    private final TextView titleView;
    private final ImageView likeButton;
    private final LinearLayout controlRow;
    private final TextView subtitleView;
    private final TextView durationView;
    private final ImageView shuffleButton2;
    private final FrameLayout progressContainer;
    private final ImageView playPauseButton;

    // listeners
    private final View.OnClickListener callback1;
    /**
     * Each callback is a ClickHandler built in the constructor with a source id that selects a
     * case in onClick. The callback number and the source id differ: callback1 carries id 5 and
     * callback18 carries id 1.
     */
    private final View.OnClickListener callback2;
    private final View.OnClickListener callback3;
    private final View.OnClickListener callback4;
    private final View.OnClickListener callback5;
    private final View.OnClickListener callback6;
    private final View.OnClickListener callback7;
    private final View.OnClickListener callback8;
    private final View.OnClickListener callback9;
    private final View.OnClickListener callback10;
    private final View.OnClickListener callback11;
    private final View.OnClickListener callback12;
    private final View.OnClickListener callback13;
    private final View.OnClickListener callback14;
    private final View.OnClickListener callback15;
    private final View.OnClickListener callback16;
    private final View.OnClickListener callback17;
    private final View.OnClickListener callback18;
    private final View.OnClickListener callback19;
    private final View.OnClickListener callback20;
    private final View.OnClickListener callback21;
    private final View.OnClickListener callback22;

    /**
     * mapBindings walks root and fills a 49-slot array, slots 0-39 from the layout's binding tags
     * and 40-48 from sViewsWithIds. The private constructor then casts that array into fields.
     */
    public PlayerControlBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }

    /**
     * Passes 34 as the count of local observable slots, which matches cases 0-33 in onFieldChange.
     * The views go to the superclass in a fixed argument order; moving a cast would put a view in
     * the wrong field or throw ClassCastException.
     */
    private PlayerControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 34, (AppBarLayout) bindings[42], (ImageView) bindings[14], (ImageView) bindings[10], (CollapsingToolbarLayout) bindings[43], (ImageView) bindings[15], (ImageView) bindings[46], (ImageView) bindings[23], (ImageView) bindings[22], (ImageView) bindings[20], (ImageView) bindings[25], (ImageView) bindings[18], (ImageView) bindings[39], (ImageView) bindings[32], (ImageView) bindings[1], (ImageView) bindings[26], (ImageView) bindings[41], (ImageView) bindings[24], (ImageView) bindings[21], (ImageView) bindings[19], (LinearLayout) bindings[27], (LinearLayout) bindings[40], (LinearLayout) bindings[12], (NotesShowView) bindings[16], (View) bindings[44], (ProgressBar) bindings[17], (ProgressBar) bindings[11], (RecyclerView) bindings[48], (Space) bindings[45], (TextView) bindings[28], (TextView) bindings[6], (TextView) bindings[34], (TextView) bindings[36], (TextView) bindings[37], (TextView) bindings[35], (TextView) bindings[33], (TextView) bindings[38], (TextView) bindings[29], (TextView) bindings[30], (TextView) bindings[31], (LinearLayout) bindings[47]);
        // Clears the tag each view carried for mapBindings, so no binding tag is left on a view
        // once a field holds it.
        this.backButton.setTag(null);
        this.menuButton.setTag(null);
        this.pauseOverlay.setTag(null);
        this.previousButton.setTag(null);
        this.shuffleButton.setTag(null);
        this.repeatButton.setTag(null);
        this.favoriteButton.setTag(null);
        this.downloadButton.setTag(null);
        this.shareButton.setTag(null);
        this.addToPackageButton.setTag(null);
        this.coverImage.setTag(null);
        this.lyricsButton.setTag(null);
        this.queueButton.setTag(null);
        this.sleepTimerButton.setTag(null);
        this.moreButton.setTag(null);
        this.controlsLayout.setTag(null);
        this.infoLayout.setTag(null);
        // Slot 0 of the bindings array is the layout root.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[13];
        this.titleView.setTag(null);
        this.likeButton = (ImageView) bindings[2];
        this.likeButton.setTag(null);
        this.controlRow = (LinearLayout) bindings[3];
        this.controlRow.setTag(null);
        this.subtitleView = (TextView) bindings[4];
        this.subtitleView.setTag(null);
        this.durationView = (TextView) bindings[5];
        this.durationView.setTag(null);
        this.shuffleButton2 = (ImageView) bindings[7];
        this.shuffleButton2.setTag(null);
        this.progressContainer = (FrameLayout) bindings[8];
        this.progressContainer.setTag(null);
        this.playPauseButton = (ImageView) bindings[9];
        this.playPauseButton.setTag(null);
        this.notesView.setTag(null);
        this.loadingBar.setTag(null);
        this.bufferBar.setTag(null);
        this.titleText.setTag(null);
        this.artistText.setTag(null);
        this.albumText.setTag(null);
        this.timeCurrentText.setTag(null);
        this.timeTotalText.setTag(null);
        this.lyricsText.setTag(null);
        this.statusText.setTag(null);
        this.subtitleText.setTag(null);
        this.durationText.setTag(null);
        this.counterText.setTag(null);
        this.emptyText.setTag(null);
        // Tags root with this binding, so the binding can be looked up later from the root view.
        setRootTag(root);
        // The second argument is the source id that onClick switches on. Listeners are attached to
        // views in executeBindings under the full-rebind bit; for example callback1 (id 5) goes to
        // playPauseButton and reaches clickPlayPause.
        this.callback1 = new ClickHandler(this, 5);
        this.callback2 = new ClickHandler(this, 20);
        this.callback3 = new ClickHandler(this, 8);
        this.callback4 = new ClickHandler(this, 9);
        this.callback5 = new ClickHandler(this, 21);
        this.callback6 = new ClickHandler(this, 15);
        this.callback7 = new ClickHandler(this, 3);
        this.callback8 = new ClickHandler(this, 18);
        this.callback9 = new ClickHandler(this, 6);
        this.callback10 = new ClickHandler(this, 4);
        this.callback11 = new ClickHandler(this, 7);
        this.callback12 = new ClickHandler(this, 19);
        this.callback13 = new ClickHandler(this, 13);
        this.callback14 = new ClickHandler(this, 12);
        this.callback15 = new ClickHandler(this, 16);
        this.callback16 = new ClickHandler(this, 2);
        this.callback17 = new ClickHandler(this, 14);
        this.callback18 = new ClickHandler(this, 1);
        this.callback19 = new ClickHandler(this, 17);
        this.callback20 = new ClickHandler(this, 22);
        this.callback21 = new ClickHandler(this, 10);
        this.callback22 = new ClickHandler(this, 11);
        // Must come last. It sets the full-rebind bit and schedules a pass, and every view and
        // callback field above must already be assigned for that pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x400000000L;
            dirtyFlagsHigh = 0L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            if (dirtyFlagsHigh != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 52 is the binding id of the view model variable
        if (52 == variableId) {
            setViewModel((PlayerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PlayerViewModel ViewModel) {
        this.updateRegistration(17, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSongName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeArtist((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangePlaybackState((ObservableField<PlaybackStateCompat>) object, fieldId);
            case 3 :
                return onChangeOwnerName((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeListenTimes((ObservableInt) object, fieldId);
            case 5 :
                return onChangeShareCode((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeIsDisliked((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeIsLiked((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeFormattedNoteCount((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeIsExtended((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeCommentsCount((ObservableInt) object, fieldId);
            case 12 :
                return onChangeMidiFile((ObservableField<MidiFile>) object, fieldId);
            case 13 :
                return onChangeIsMuted((ObservableBoolean) object, fieldId);
            case 14 :
                return onChangePlayerAdapterType((ObservableField<String>) object, fieldId);
            case 15 :
                return onChangeProgress((ObservableInt) object, fieldId);
            case 16 :
                return onChangeIsVisible((ObservableBoolean) object, fieldId);
            case 17 :
                return onChangeViewModel((PlayerViewModel) object, fieldId);
            case 18 :
                return onChangeIsSongSimpleLoading((ObservableBoolean) object, fieldId);
            case 19 :
                return onChangeDislikeCount((ObservableInt) object, fieldId);
            case 20 :
                return onChangeIsPlaying((ObservableBoolean) object, fieldId);
            case 21 :
                return onChangeProgressMax((ObservableInt) object, fieldId);
            case 22 :
                return onChangeLikeCount((ObservableInt) object, fieldId);
            case 23 :
                return onChangeIsSongDetailLoading((ObservableBoolean) object, fieldId);
            case 24 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 25 :
                return onChangePlaybackPosition((ObservableInt) object, fieldId);
            case 26 :
                return onChangeFormattedDuration((ObservableField<String>) object, fieldId);
            case 27 :
                return onChangePackageCount((ObservableInt) object, fieldId);
            case 28 :
                return onChangeIsRepeat((ObservableBoolean) object, fieldId);
            case 29 :
                return onChangeIsExpanded((ObservableBoolean) object, fieldId);
            case 30 :
                return onChangeIsPlayerVisible((ObservableBoolean) object, fieldId);
            case 31 :
                return onChangeIsBuffering((ObservableBoolean) object, fieldId);
            case 32 :
                return onChangeDescription((ObservableField<String>) object, fieldId);
            case 33 :
                return onChangeIsShuffle((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Each onChange handler sets only its slot's bit, 1L shifted left by the slot number (slot 0
     * gives 0x1). It does so only for fieldId 0, the id an ObservableField, ObservableInt or
     * ObservableBoolean sends when its value is set. Any other id returns false and causes no
     * rebind. Slot 0 is filled from getSongName and shown in subtitleView.
     */
    private boolean onChangeSongName(ObservableField<String> ViewModelSongName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds the observable returned by getUserProfilePhotoUrl. Bit 0x2 makes
     * executeBindings reload likeButton through loadUserPhoto.
     */
    private boolean onChangeArtist(ObservableField<String> ViewModelArtist, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds getPlaybackState's observable. Bit 0x4 reruns setPlayPauseIcon on
     * playPauseButton.
     */
    private boolean onChangePlaybackState(ObservableField<PlaybackStateCompat> ViewModelPlaybackState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is filled from getOwnerName and shown as the text of durationView.
     */
    private boolean onChangeOwnerName(ObservableField<String> ViewModelOwnerName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 is filled from getListenTimes, and bit 0x10 passes the int to setListenTimes for
     * subtitleText.
     */
    private boolean onChangeListenTimes(ObservableInt ViewModelListenTimes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 is filled from getShareCode and goes to artistText through setCodeLabel.
     */
    private boolean onChangeShareCode(ObservableField<String> ViewModelShareCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 is filled from getIsLiked. Bit 0x40 reloads the top drawable of lyricsText.
     */
    private boolean onChangeIsDisliked(ObservableBoolean ViewModelIsDisliked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 is filled from getPhotoUrl and loads the image shown in backButton.
     */
    private boolean onChangeSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 is filled from getIsShuffleOn. It chooses the image set on downloadButton.
     */
    private boolean onChangeIsLiked(ObservableBoolean ViewModelIsLiked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 is filled from getFormattedNoteCount, and the string becomes counterText's text.
     */
    private boolean onChangeFormattedNoteCount(ObservableField<String> ViewModelFormattedNoteCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 is filled from getIsExtended. It drives coverImage rotation and the visibility of
     * shuffleButton2 and progressContainer.
     */
    private boolean onChangeIsExtended(ObservableBoolean ViewModelIsExtended, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11 is filled from getCommentsCount and is written to albumText through
     * setFormattedTime.
     */
    private boolean onChangeCommentsCount(ObservableInt ViewModelCommentsCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12 is filled from getMidiFile, and the MidiFile is handed to notesView through
     * showMidiFile.
     */
    private boolean onChangeMidiFile(ObservableField<MidiFile> ViewModelMidiFile, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13 is filled from getIsStopped. It sets pauseOverlay active and switches notesView
     * between visible and gone.
     */
    private boolean onChangeIsMuted(ObservableBoolean ViewModelIsMuted, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14 is filled from getPlayerAdapterType. It chooses which play-from string titleText
     * shows.
     */
    private boolean onChangePlayerAdapterType(ObservableField<String> ViewModelPlayerAdapterType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15 is filled from getRepeatMode, and the int is passed to setRepeatMode for
     * favoriteButton and lyricsButton.
     */
    private boolean onChangeProgress(ObservableInt ViewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 16 is filled from getIsOwner. It decides which one of timeCurrentText and timeTotalText
     * is visible.
     */
    private boolean onChangeIsVisible(ObservableBoolean ViewModelIsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 17 is the model itself, registered in setViewModel. Only a whole-object notification
     * (fieldId 0) sets 0x20000, which re-reads all slots. A notification for a single property id
     * returns false here and causes no rebind.
     */
    private boolean onChangeViewModel(PlayerViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 18 is filled from getIsSongSimpleLoading. It rotates addToPackageButton and is passed
     * to setExpandedLines for emptyText.
     */
    private boolean onChangeIsSongSimpleLoading(ObservableBoolean ViewModelIsSongSimpleLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 19 is filled from getDislikeCount and is written to timeCurrentText through
     * setFormattedTime.
     */
    private boolean onChangeDislikeCount(ObservableInt ViewModelDislikeCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 20 is filled from getIsPlaying. It picks both the small and the big play/pause
     * drawables.
     */
    private boolean onChangeIsPlaying(ObservableBoolean ViewModelIsPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 21 is filled from getNoteCount and becomes the max of loadingBar and bufferBar.
     */
    private boolean onChangeProgressMax(ObservableInt ViewModelProgressMax, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 22 is filled from getLikeCount and is written to lyricsText through setFormattedTime.
     */
    private boolean onChangeLikeCount(ObservableInt ViewModelLikeCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 23 is filled from getIsSongDetailLoading. It sets emptyText's alpha.
     */
    private boolean onChangeIsSongDetailLoading(ObservableBoolean ViewModelIsSongDetailLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 24 is filled from getTitleText, and the string becomes titleView's text.
     */
    private boolean onChangeTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 25 is filled from getPlaybackPosition. It feeds setMidiProgress on notesView and the
     * progress of both bars.
     */
    private boolean onChangePlaybackPosition(ObservableInt ViewModelPlaybackPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 26 is filled from getFormattedDuration, and the string becomes durationText's text.
     */
    private boolean onChangeFormattedDuration(ObservableField<String> ViewModelFormattedDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 27 is filled from getPackageCount and is written to statusText through
     * setFormattedTime.
     */
    private boolean onChangePackageCount(ObservableInt ViewModelPackageCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 28 is filled from getIsDisliked. It chooses the top drawables of timeCurrentText and
     * timeTotalText.
     */
    private boolean onChangeIsRepeat(ObservableBoolean ViewModelIsRepeat, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 29 is filled from getIsInitialized. It shows menuButton and infoLayout and hides
     * bufferBar, or the reverse.
     */
    private boolean onChangeIsExpanded(ObservableBoolean ViewModelIsExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 30 is filled from getIsCommentOpen, and it controls albumText's visibility.
     */
    private boolean onChangeIsPlayerVisible(ObservableBoolean ViewModelIsPlayerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 31 is filled from getIsFavorite. It chooses which of two sets of four buttons is shown.
     */
    private boolean onChangeIsBuffering(ObservableBoolean ViewModelIsBuffering, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 32 is filled from getDescription, and the string goes to emptyText through
     * setLinkifiedText.
     */
    private boolean onChangeDescription(ObservableField<String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 33 is filled from getIsLoading. 0x200000000 is the highest slot bit, one below the
     * full-rebind bit 0x400000000.
     */
    private boolean onChangeIsShuffle(ObservableBoolean ViewModelIsShuffle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock. A change that is notified while views are being
        // written sets its bit again and triggers another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
            this.dirtyFlagsHigh = 0L;
        }
        PlayerViewModel viewModel = mViewModel;
        // A local keeps its default only when its read block is skipped, and then its write is
        // skipped too. With a null model the read blocks still run, so text slots write null,
        // count slots write 0, and boolean slots take their false branch.
        float emptyTextAlpha = 0.0F;
        String songName = null;
        String artistName = null;
        PlaybackStateCompat playbackState = null;
        String ownerName = null;
        int listenTimes = 0;
        String shareCode = null;
        Drawable likeDrawable = null;
        String songImageUrl = null;
        Drawable shuffleDrawable = null;
        String formattedNoteCount = null;
        int progressContainerVisibility = 0;
        int shuffleButton2Visibility = 0;
        int coverRotation = 0;
        int commentsCount = 0;
        MidiFile midiFile = null;
        boolean isPaused = false;
        int notesVisibility = 0;
        String playFromText = null;
        int repeatMode = 0;
        int ownerVisibility = 0;
        int notOwnerVisibility = 0;
        boolean isSongSimpleLoading = false;
        int addToPackageRotation = 0;
        int dislikeCount = 0;
        Drawable playPauseSmallIcon = null;
        Drawable playPauseBigIcon = null;
        int progressMax = 0;
        int likeCount = 0;
        String titleTextEvent = null;
        int playbackPosition = 0;
        String formattedDuration = null;
        int packageCount = 0;
        Drawable dislikeDrawable = null;
        Drawable dislikeDrawableTotal = null;
        int initializedVisibility = 0;
        int uninitializedVisibility = 0;
        int playerVisibility = 0;
        int favoriteVisibility = 0;
        int notFavoriteVisibility = 0;
        String description = null;
        boolean isLoading = false;
        // 0x7ffffffff covers slot bits 0-33 plus bit 34. When no bit is set, the reads are
        // skipped, and because every write mask below lies in the same range, nothing is written
        // either.
        if ((dirtyFlags & 0x7ffffffffL) != 0L) {
            // Each mask is bit 34, bit 17 and the slot's own bit. For songName, 0x400020001 =
            // 0x400000000 | 0x20000 | 0x1, so a full rebind, a new model or a change in slot 0
            // each refresh it. updateRegistration moves the slot's listener to the current
            // observable, or drops it when that is null.
            if ((dirtyFlags & 0x400020001L) != 0L) {
                ObservableField<String> songNameField = null;
                if (viewModel != null) {
                    songNameField = viewModel.getSongName();
                }
                updateRegistration(0, songNameField);
                if (songNameField != null) {
                    songName = songNameField.get();
                }
            }
            // Slot 1 is read from getUserProfilePhotoUrl into artistName. The value later goes to
            // loadUserPhoto on likeButton.
            if ((dirtyFlags & 0x400020002L) != 0L) {
                ObservableField<String> artistNameField = null;
                if (viewModel != null) {
                    artistNameField = viewModel.getUserProfilePhotoUrl();
                }
                updateRegistration(1, artistNameField);
                if (artistNameField != null) {
                    artistName = artistNameField.get();
                }
            }
            if ((dirtyFlags & 0x400020004L) != 0L) {
                ObservableField<PlaybackStateCompat> playbackStateField = null;
                if (viewModel != null) {
                    playbackStateField = viewModel.getPlaybackState();
                }
                updateRegistration(2, playbackStateField);
                if (playbackStateField != null) {
                    playbackState = playbackStateField.get();
                }
            }
            if ((dirtyFlags & 0x400020008L) != 0L) {
                ObservableField<String> ownerNameField = null;
                if (viewModel != null) {
                    ownerNameField = viewModel.getOwnerName();
                }
                updateRegistration(3, ownerNameField);
                if (ownerNameField != null) {
                    ownerName = ownerNameField.get();
                }
            }
            if ((dirtyFlags & 0x400020010L) != 0L) {
                ObservableInt listenTimesField = null;
                if (viewModel != null) {
                    listenTimesField = viewModel.getListenTimes();
                }
                updateRegistration(4, listenTimesField);
                if (listenTimesField != null) {
                    listenTimes = listenTimesField.get();
                }
            }
            if ((dirtyFlags & 0x400020020L) != 0L) {
                ObservableField<String> shareCodeField = null;
                if (viewModel != null) {
                    shareCodeField = viewModel.getShareCode();
                }
                updateRegistration(5, shareCodeField);
                if (shareCodeField != null) {
                    shareCode = shareCodeField.get();
                }
            }
            // Field 6 is read through getIsLiked. It chooses between ic_like_on and ic_like,
            // later set as the compound drawable of lyricsText.
            long likeFlags = dirtyFlags & 0x400020040L;
            // likeDrawable stays null when this block is skipped. The lyricsText write uses the
            // same mask 0x400020040, so a skipped null is never applied.
            if (likeFlags != 0L) {
                ObservableBoolean likeField = null;
                if (viewModel != null) {
                    likeField = viewModel.getIsLiked();
                }
                updateRegistration(6, likeField);
                boolean likeOn = false;
                if (likeField != null) {
                    likeOn = likeField.get();
                }
                if (likeFlags != 0L) {
                    dirtyFlags |= likeOn ? 0x4000000000000000L : 0x2000000000000000L;
                }
                Context context;
                int resId;
                if (likeOn) {
                    context = lyricsText.getContext();
                    resId = com.torvofen.muro.talrevex.R.drawable.ic_like_on;
                } else {
                    context = lyricsText.getContext();
                    resId = com.torvofen.muro.talrevex.R.drawable.ic_like;
                }
                // AppCompatResources loads the drawable through the view's context, which also
                // resolves vector drawables on older API levels.
                likeDrawable = AppCompatResources.getDrawable(context, resId);
            }
            if ((dirtyFlags & 0x400020080L) != 0L) {
                ObservableField<String> songImageUrlField = null;
                if (viewModel != null) {
                    songImageUrlField = viewModel.getPhotoUrl();
                }
                updateRegistration(7, songImageUrlField);
                if (songImageUrlField != null) {
                    songImageUrl = songImageUrlField.get();
                }
            }
            // Mask 0x400020100 is slot 8. The drawable is loaded with downloadButton's context
            // because it is set on downloadButton further down.
            long shuffleFlags = dirtyFlags & 0x400020100L;
            if (shuffleFlags != 0L) {
                ObservableBoolean shuffleField = null;
                if (viewModel != null) {
                    shuffleField = viewModel.getIsShuffleOn();
                }
                updateRegistration(8, shuffleField);
                boolean shuffleOn = false;
                if (shuffleField != null) {
                    shuffleOn = shuffleField.get();
                }
                if (shuffleFlags != 0L) {
                    dirtyFlags |= shuffleOn ? 0x1000000000000L : 0x800000000000L;
                }
                Context context;
                int resId;
                if (shuffleOn) {
                    context = downloadButton.getContext();
                    resId = com.torvofen.muro.talrevex.R.drawable.ic_shuffle_on;
                } else {
                    context = downloadButton.getContext();
                    resId = com.torvofen.muro.talrevex.R.drawable.ic_shuffle;
                }
                shuffleDrawable = AppCompatResources.getDrawable(context, resId);
            }
            if ((dirtyFlags & 0x400020200L) != 0L) {
                ObservableField<String> noteCountField = null;
                if (viewModel != null) {
                    noteCountField = viewModel.getFormattedNoteCount();
                }
                updateRegistration(9, noteCountField);
                if (noteCountField != null) {
                    formattedNoteCount = noteCountField.get();
                }
            }
            long extendedFlags = dirtyFlags & 0x400020400L;
            if (extendedFlags != 0L) {
                ObservableBoolean extendedField = null;
                if (viewModel != null) {
                    extendedField = viewModel.getIsExtended();
                }
                updateRegistration(10, extendedField);
                boolean extended = false;
                if (extendedField != null) {
                    extended = extendedField.get();
                }
                if (extendedFlags != 0L) {
                    if (extended) {
                        dirtyFlags |= 0x4000000000L | 0x10000000000L | 0x400000000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L | 0x8000000000L | 0x200000000000000L;
                    }
                }
                // Three values come from slot 10. If extended, progressContainer is GONE (8),
                // shuffleButton2 is VISIBLE (0) and coverImage is at 0 degrees; if not,
                // progressContainer is VISIBLE, shuffleButton2 is GONE and coverImage is at 180.
                progressContainerVisibility = extended ? 8 : 0;
                if (extended) {
                    shuffleButton2Visibility = 0;
                } else {
                    shuffleButton2Visibility = 8;
                }
                if (extended) {
                    coverRotation = 0;
                } else {
                    coverRotation = 180;
                }
            }
            if ((dirtyFlags & 0x400020800L) != 0L) {
                ObservableInt commentsCountField = null;
                if (viewModel != null) {
                    commentsCountField = viewModel.getCommentsCount();
                }
                updateRegistration(11, commentsCountField);
                if (commentsCountField != null) {
                    commentsCount = commentsCountField.get();
                }
            }
            // The MidiFile object itself goes to notesView, so a null field or null value passes
            // null to showMidiFile.
            if ((dirtyFlags & 0x400021000L) != 0L) {
                ObservableField<MidiFile> midiFileField = null;
                if (viewModel != null) {
                    midiFileField = viewModel.getMidiFile();
                }
                updateRegistration(12, midiFileField);
                if (midiFileField != null) {
                    midiFile = midiFileField.get();
                }
            }
            long pausedFlags = dirtyFlags & 0x400022000L;
            if (pausedFlags != 0L) {
                ObservableBoolean pausedField = null;
                if (viewModel != null) {
                    // Slot 13 is read from getIsStopped into isPaused. The same value sets
                    // pauseOverlay active further down.
                    pausedField = viewModel.getIsStopped();
                }
                updateRegistration(13, pausedField);
                if (pausedField != null) {
                    isPaused = pausedField.get();
                }
                if (pausedFlags != 0L) {
                    dirtyFlags |= isPaused ? 0x40000000000L : 0x20000000000L;
                }
                // notesView is GONE while stopped and VISIBLE otherwise.
                if (isPaused) {
                    notesVisibility = 8;
                } else {
                    notesVisibility = 0;
                }
            }
            if ((dirtyFlags & 0x400024000L) != 0L) {
                ObservableField<String> adapterTypeField = null;
                if (viewModel != null) {
                    adapterTypeField = viewModel.getPlayerAdapterType();
                }
                updateRegistration(14, adapterTypeField);
                String adapterType = null;
                if (adapterTypeField != null) {
                    adapterType = adapterTypeField.get();
                }
                Resources resources;
                int stringId;
                // equals is called on the constant string, so a null adapter type selects
                // player_play_from_phone just as any other non-matching value does. Only an exact
                // match selects the other play-from string. Both strings come from titleText's
                // resources, the view they are written to.
                if (adapterType != null && adapterType.equals("adapter_type_muro_box_player")) {
                    resources = titleText.getResources();
                    stringId = com.torvofen.muro.talrevex.R.string.player_play_from_talrevex;
                } else {
                    resources = titleText.getResources();
                    stringId = com.torvofen.muro.talrevex.R.string.player_play_from_phone;
                }
                playFromText = resources.getString(stringId);
            }
            // The raw int from getRepeatMode goes unchanged to setRepeatMode for two views; with
            // no model it is 0.
            if ((dirtyFlags & 0x400028000L) != 0L) {
                ObservableInt repeatModeField = null;
                if (viewModel != null) {
                    repeatModeField = viewModel.getRepeatMode();
                }
                updateRegistration(15, repeatModeField);
                if (repeatModeField != null) {
                    repeatMode = repeatModeField.get();
                }
            }
            long ownerFlags = dirtyFlags & 0x400030000L;
            if (ownerFlags != 0L) {
                ObservableBoolean ownerField = null;
                if (viewModel != null) {
                    ownerField = viewModel.getIsOwner();
                }
                updateRegistration(16, ownerField);
                boolean isOwner = false;
                if (ownerField != null) {
                    isOwner = ownerField.get();
                }
                if (ownerFlags != 0L) {
                    dirtyFlags |= isOwner ? 0x4000000000000L : 0x2000000000000L;
                }
                // The two values are complementary. isOwner true shows timeCurrentText and hides
                // timeTotalText (GONE), and false does the reverse, so exactly one of the two is
                // visible after this block runs.
                if (isOwner) {
                    notOwnerVisibility = 8;
                } else {
                    notOwnerVisibility = 0;
                }
                if (isOwner) {
                    ownerVisibility = 0;
                } else {
                    ownerVisibility = 8;
                }
            }
            long simpleLoadingFlags = dirtyFlags & 0x400060000L;
            if (simpleLoadingFlags != 0L) {
                ObservableBoolean simpleLoadingField = null;
                if (viewModel != null) {
                    simpleLoadingField = viewModel.getIsSongSimpleLoading();
                }
                updateRegistration(18, simpleLoadingField);
                if (simpleLoadingField != null) {
                    isSongSimpleLoading = simpleLoadingField.get();
                }
                if (simpleLoadingFlags != 0L) {
                    dirtyFlags |= isSongSimpleLoading ? 0x1000000000000000L : 0x800000000000000L;
                }
                // addToPackageButton turns to 180 degrees while isSongSimpleLoading is true and
                // returns to 0 otherwise. isSongSimpleLoading is declared outside this block
                // because the emptyText write uses it directly.
                if (isSongSimpleLoading) {
                    addToPackageRotation = 180;
                } else {
                    addToPackageRotation = 0;
                }
            }
            // Mask 0x4000a0000 is 0x400000000 | 0x80000 (slot 19) | 0x20000 (slot 17).
            if ((dirtyFlags & 0x4000a0000L) != 0L) {
                ObservableInt dislikeCountField = null;
                if (viewModel != null) {
                    dislikeCountField = viewModel.getDislikeCount();
                }
                updateRegistration(19, dislikeCountField);
                if (dislikeCountField != null) {
                    dislikeCount = dislikeCountField.get();
                }
            }
            if ((dirtyFlags & 0x400120000L) != 0L) {
                ObservableBoolean playingField = null;
                if (viewModel != null) {
                    playingField = viewModel.getIsPlaying();
                }
                updateRegistration(20, playingField);
                boolean isPlaying = false;
                if (playingField != null) {
                    isPlaying = playingField.get();
                }
                // isPlaying picks the small pause or play drawable for playPauseButton. The big
                // pair below is loaded with shuffleButton's context because it is set on
                // shuffleButton.
                playPauseSmallIcon = AppCompatResources.getDrawable(playPauseButton.getContext(),
                        isPlaying ? com.torvofen.muro.talrevex.R.drawable.ic_pause_small
                        : com.torvofen.muro.talrevex.R.drawable.ic_play_small);
                Context context;
                int resId;
                if (isPlaying) {
                    context = shuffleButton.getContext();
                    resId = com.torvofen.muro.talrevex.R.drawable.ic_pause_big;
                } else {
                    context = shuffleButton.getContext();
                    resId = com.torvofen.muro.talrevex.R.drawable.ic_play_big;
                }
                playPauseBigIcon = AppCompatResources.getDrawable(context, resId);
            }
            // Slot 21 is read from getNoteCount. It sets the max of both bars, while slot 25 sets
            // their progress.
            if ((dirtyFlags & 0x400220000L) != 0L) {
                ObservableInt progressMaxField = null;
                if (viewModel != null) {
                    progressMaxField = viewModel.getNoteCount();
                }
                updateRegistration(21, progressMaxField);
                if (progressMaxField != null) {
                    progressMax = progressMaxField.get();
                }
            }
            if ((dirtyFlags & 0x400420000L) != 0L) {
                ObservableInt likeCountField = null;
                if (viewModel != null) {
                    likeCountField = viewModel.getLikeCount();
                }
                updateRegistration(22, likeCountField);
                if (likeCountField != null) {
                    likeCount = likeCountField.get();
                }
            }
            long detailLoadingFlags = dirtyFlags & 0x400820000L;
            if (detailLoadingFlags != 0L) {
                ObservableBoolean detailLoadingField = null;
                if (viewModel != null) {
                    detailLoadingField = viewModel.getIsSongDetailLoading();
                }
                updateRegistration(23, detailLoadingField);
                boolean isSongDetailLoading = false;
                if (detailLoadingField != null) {
                    isSongDetailLoading = detailLoadingField.get();
                }
                if (detailLoadingFlags != 0L) {
                    dirtyFlags |= isSongDetailLoading ? 0x10000000000000L : 0x8000000000000L;
                }
                // While detail loading, emptyText is drawn at half opacity (0.5); otherwise it is
                // fully opaque (1.0).
                emptyTextAlpha = isSongDetailLoading ? 0.5F : 1.0F;
            }
            if ((dirtyFlags & 0x401020000L) != 0L) {
                ObservableField<String> titleTextEventField = null;
                if (viewModel != null) {
                    titleTextEventField = viewModel.getTitleText();
                }
                updateRegistration(24, titleTextEventField);
                if (titleTextEventField != null) {
                    titleTextEvent = titleTextEventField.get();
                }
            }
            if ((dirtyFlags & 0x402020000L) != 0L) {
                ObservableInt positionField = null;
                if (viewModel != null) {
                    positionField = viewModel.getPlaybackPosition();
                }
                updateRegistration(25, positionField);
                if (positionField != null) {
                    playbackPosition = positionField.get();
                }
            }
            if ((dirtyFlags & 0x404020000L) != 0L) {
                ObservableField<String> durationField = null;
                if (viewModel != null) {
                    durationField = viewModel.getFormattedDuration();
                }
                updateRegistration(26, durationField);
                if (durationField != null) {
                    formattedDuration = durationField.get();
                }
            }
            if ((dirtyFlags & 0x408020000L) != 0L) {
                ObservableInt packageCountField = null;
                if (viewModel != null) {
                    packageCountField = viewModel.getPackageCount();
                }
                updateRegistration(27, packageCountField);
                if (packageCountField != null) {
                    packageCount = packageCountField.get();
                }
            }
            long dislikeFlags = dirtyFlags & 0x410020000L;
            // Mask 0x410020000 is slot 28 (0x10000000) with bits 17 and 34.
            if (dislikeFlags != 0L) {
                ObservableBoolean dislikeField = null;
                if (viewModel != null) {
                    dislikeField = viewModel.getIsDisliked();
                }
                updateRegistration(28, dislikeField);
                boolean dislikeOn = false;
                if (dislikeField != null) {
                    dislikeOn = dislikeField.get();
                }
                if (dislikeFlags != 0L) {
                    if (dislikeOn) {
                        dirtyFlags |= 0x1000000000L | 0x40000000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L | 0x20000000000000L;
                    }
                }
                // Both drawables choose between ic_dislike_on and ic_dislike from field 28, read
                // through getIsDisliked. They differ only in which view's context loads them.
                dislikeDrawable = AppCompatResources.getDrawable(timeCurrentText.getContext(),
                        dislikeOn ? com.torvofen.muro.talrevex.R.drawable.ic_dislike_on
                        : com.torvofen.muro.talrevex.R.drawable.ic_dislike);
                Context context;
                int resId;
                if (dislikeOn) {
                    context = timeTotalText.getContext();
                    resId = com.torvofen.muro.talrevex.R.drawable.ic_dislike_on;
                } else {
                    context = timeTotalText.getContext();
                    resId = com.torvofen.muro.talrevex.R.drawable.ic_dislike;
                }
                dislikeDrawableTotal = AppCompatResources.getDrawable(context, resId);
            }
            long initializedFlags = dirtyFlags & 0x420020000L;
            if (initializedFlags != 0L) {
                ObservableBoolean initializedField = null;
                if (viewModel != null) {
                    initializedField = viewModel.getIsInitialized();
                }
                updateRegistration(29, initializedField);
                boolean isInitialized = false;
                if (initializedField != null) {
                    isInitialized = initializedField.get();
                }
                if (initializedFlags != 0L) {
                    long extraFlags;
                    if (isInitialized) {
                        extraFlags = 0x100000000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000000L;
                        extraFlags = Long.MIN_VALUE;
                    }
                    dirtyFlags |= extraFlags;
                }
                // Complementary values. isInitialized true shows menuButton and infoLayout and
                // sets bufferBar GONE; false hides the first two and shows bufferBar.
                if (isInitialized) {
                    initializedVisibility = 0;
                } else {
                    initializedVisibility = 8;
                }
                if (isInitialized) {
                    uninitializedVisibility = 8;
                } else {
                    uninitializedVisibility = 0;
                }
            }
            long playerVisibleFlags = dirtyFlags & 0x440020000L;
            if (playerVisibleFlags != 0L) {
                ObservableBoolean playerVisibleField = null;
                if (viewModel != null) {
                    // Slot 30 is read from getIsCommentOpen into isPlayerVisible.
                    playerVisibleField = viewModel.getIsCommentOpen();
                }
                updateRegistration(30, playerVisibleField);
                boolean isPlayerVisible = false;
                if (playerVisibleField != null) {
                    isPlayerVisible = playerVisibleField.get();
                }
                if (playerVisibleFlags != 0L) {
                    dirtyFlags |= isPlayerVisible ? 0x400000000000L : 0x200000000000L;
                }
                // albumText is GONE unless comments are open.
                if (!isPlayerVisible) {
                    playerVisibility = 8;
                } else {
                    playerVisibility = 0;
                }
            }
            if ((dirtyFlags & 0x480020000L) != 0L) {
                ObservableBoolean favoriteField = null;
                if (viewModel != null) {
                    favoriteField = viewModel.getIsFavorite();
                }
                updateRegistration(31, favoriteField);
                boolean isFavorite = false;
                if (favoriteField != null) {
                    isFavorite = favoriteField.get();
                }
                // The two visibilities are complementary and use INVISIBLE (4), not GONE, so the
                // hidden set keeps its layout space. With isFavorite true, lyricsButton,
                // queueButton, sleepTimerButton and moreButton show, and previousButton,
                // repeatButton, favoriteButton and downloadButton are hidden.
                if (isFavorite) {
                    favoriteVisibility = 0;
                } else {
                    favoriteVisibility = 4;
                }
                if (isFavorite) {
                    notFavoriteVisibility = 4;
                } else {
                    notFavoriteVisibility = 0;
                }
            }
            if ((dirtyFlags & 0x500020000L) != 0L) {
                ObservableField<String> descriptionField = null;
                if (viewModel != null) {
                    descriptionField = viewModel.getDescription();
                }
                updateRegistration(32, descriptionField);
                if (descriptionField != null) {
                    description = descriptionField.get();
                }
            }
            long loadingFlags = dirtyFlags & 0x600020000L;
            if (loadingFlags != 0L) {
                // Slot 33 is read from getIsLoading. While true, both progress bars are
                // indeterminate.
                ObservableBoolean loadingField = viewModel != null ? viewModel.getIsLoading() : null;
                updateRegistration(33, loadingField);
                if (loadingField != null) {
                    isLoading = loadingField.get();
                }
                if (loadingFlags != 0L) {
                    dirtyFlags |= isLoading ? 0x100000000000L : 0x80000000000L;
                }
            }
        }
        // Writes start here. Each view is touched only when its source slot, the model or the
        // full-rebind bit is dirty.
        if ((dirtyFlags & 0x400020080L) != 0L) {
            BindingAdapters.setSmallDispositionImage(backButton, songImageUrl);
        }
        // menuButton and infoLayout follow isInitialized; bufferBar takes the opposite value.
        if ((dirtyFlags & 0x420020000L) != 0L) {
            menuButton.setVisibility(initializedVisibility);
            infoLayout.setVisibility(initializedVisibility);
            bufferBar.setVisibility(uninitializedVisibility);
        }
        // setActive receives the slot 13 value read from getIsStopped, and notesView hides at the
        // same time.
        if ((dirtyFlags & 0x400022000L) != 0L) {
            BindingAdapters.setActive(pauseOverlay, isPaused);
            notesView.setVisibility(notesVisibility);
        }
        // Through the listeners set below, getIsFavorite true shows the views wired to
        // clickNext-like alternatives: clickUnableNext, clickUnablePrevious, clickUnableShuffle
        // and clickSubscriptionRepeat. These replace the views wired to clickNext, clickPrevious,
        // clickShuffle and clickRepeat.
        if ((dirtyFlags & 0x480020000L) != 0L) {
            previousButton.setVisibility(notFavoriteVisibility);
            repeatButton.setVisibility(notFavoriteVisibility);
            favoriteButton.setVisibility(notFavoriteVisibility);
            downloadButton.setVisibility(notFavoriteVisibility);
            lyricsButton.setVisibility(favoriteVisibility);
            queueButton.setVisibility(favoriteVisibility);
            sleepTimerButton.setVisibility(favoriteVisibility);
            moreButton.setVisibility(favoriteVisibility);
        }
        // Listeners are set only under bit 34, because the callbacks are final and never change,
        // so a model change alone does not re-set them. The source id decides the action:
        // previousButton gets callback22 (id 11, clickNext) and repeatButton gets callback3 (id 8,
        // clickPrevious).
        if ((dirtyFlags & 0x400000000L) != 0L) {
            previousButton.setOnClickListener(callback22);
            shuffleButton.setOnClickListener(callback21);
            repeatButton.setOnClickListener(callback3);
            favoriteButton.setOnClickListener(callback13);
            downloadButton.setOnClickListener(callback9);
            shareButton.setOnClickListener(callback20);
            addToPackageButton.setOnClickListener(callback15);
            // coverImage gets callback18 (id 1, clickExtendButton). addToPackageButton gets
            // callback15 (id 16, toggleSongSimpleLoading).
            coverImage.setOnClickListener(callback18);
            lyricsButton.setOnClickListener(callback17);
            queueButton.setOnClickListener(callback14);
            sleepTimerButton.setOnClickListener(callback4);
            moreButton.setOnClickListener(callback11);
            controlsLayout.setOnClickListener(callback6);
            likeButton.setOnClickListener(callback16);
            controlRow.setOnClickListener(callback7);
            shuffleButton2.setOnClickListener(callback10);
            // playPauseButton (callback1, id 5) and shuffleButton (callback21, id 10) both reach
            // clickPlayPause. timeCurrentText (id 20) and timeTotalText (id 21) both reach
            // dislikeSong.
            playPauseButton.setOnClickListener(callback1);
            albumText.setOnClickListener(callback8);
            timeCurrentText.setOnClickListener(callback2);
            timeTotalText.setOnClickListener(callback5);
            lyricsText.setOnClickListener(callback12);
            statusText.setOnClickListener(callback19);
        }
        // shuffleButton shows the big play/pause drawable and playPauseButton the small one.
        if ((dirtyFlags & 0x400120000L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(shuffleButton, playPauseBigIcon);
            ImageViewBindingAdapter.setImageDrawable(playPauseButton, playPauseSmallIcon);
        }
        // favoriteButton and lyricsButton receive the same repeat mode value in one pass.
        if ((dirtyFlags & 0x400028000L) != 0L) {
            BindingAdapters.setRepeatMode(favoriteButton, repeatMode);
            BindingAdapters.setRepeatMode(lyricsButton, repeatMode);
        }
        // downloadButton shows the shuffle drawable chosen from slot 8.
        if ((dirtyFlags & 0x400020100L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(downloadButton, shuffleDrawable);
        }
        if ((dirtyFlags & 0x400060000L) != 0L) {
            // setRotation exists only from API 11, so older builds skip the rotation but still
            // update emptyText.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                addToPackageButton.setRotation(addToPackageRotation);
            }
            BindingAdapters.setExpandedLines(emptyText, isSongSimpleLoading);
        }
        // coverImage rotation, shuffleButton2 visibility and progressContainer visibility all come
        // from slot 10.
        if ((dirtyFlags & 0x400020400L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                coverImage.setRotation(coverRotation);
            }
            shuffleButton2.setVisibility(shuffleButton2Visibility);
            progressContainer.setVisibility(progressContainerVisibility);
        }
        if ((dirtyFlags & 0x401020000L) != 0L) {
            // titleView shows the string from getTitleText.
            TextViewBindingAdapter.setText(titleView, titleTextEvent);
        }
        if ((dirtyFlags & 0x400020002L) != 0L) {
            // likeButton's image comes from the slot 1 URL string read from
            // getUserProfilePhotoUrl.
            BindingAdapters.loadUserPhoto(likeButton, artistName);
        }
        if ((dirtyFlags & 0x400020001L) != 0L) {
            TextViewBindingAdapter.setText(subtitleView, songName);
        }
        if ((dirtyFlags & 0x400020008L) != 0L) {
            TextViewBindingAdapter.setText(durationView, ownerName);
        }
        if ((dirtyFlags & 0x400020004L) != 0L) {
            // playPauseButton also receives a drawable in the isPlaying write above. In a pass
            // where both masks are dirty, setPlayPauseIcon runs after that write.
            BindingAdapters.setPlayPauseIcon(playPauseButton, playbackState);
        }
        if ((dirtyFlags & 0x400020000L) != 0L) {
            // Under bit 17 or 34, notesView receives the model itself. This happens before
            // showMidiFile and setMidiProgress in the same pass.
            BindingAdapters.setMidiViewModel(notesView, viewModel);
        }
        if ((dirtyFlags & 0x400021000L) != 0L) {
            BindingAdapters.showMidiFile(notesView, midiFile);
        }
        if ((dirtyFlags & 0x402020000L) != 0L) {
            // The playback position is sent to notesView and set as the progress of loadingBar and
            // bufferBar.
            BindingAdapters.setMidiProgress(notesView, playbackPosition);
            loadingBar.setProgress(playbackPosition);
            bufferBar.setProgress(playbackPosition);
        }
        if ((dirtyFlags & 0x600020000L) != 0L) {
            // Both bars switch between indeterminate and determinate together.
            loadingBar.setIndeterminate(isLoading);
            bufferBar.setIndeterminate(isLoading);
        }
        if ((dirtyFlags & 0x400220000L) != 0L) {
            // Both bars share one max, the slot 21 value from getNoteCount; with no model it is 0.
            loadingBar.setMax(progressMax);
            bufferBar.setMax(progressMax);
        }
        if ((dirtyFlags & 0x400024000L) != 0L) {
            // titleText shows the play-from string resolved from the adapter type.
            TextViewBindingAdapter.setText(titleText, playFromText);
        }
        if ((dirtyFlags & 0x400020020L) != 0L) {
            // artistText receives the share code string from slot 5.
            BindingAdapters.setCodeLabel(artistText, shareCode);
        }
        if ((dirtyFlags & 0x400020800L) != 0L) {
            // setFormattedTime is used for four counts: comments on albumText, dislikes on
            // timeCurrentText, likes on lyricsText and packages on statusText.
            BindingAdapters.setFormattedTime(albumText, commentsCount);
        }
        if ((dirtyFlags & 0x440020000L) != 0L) {
            // albumText is visible only while getIsCommentOpen is true.
            albumText.setVisibility(playerVisibility);
        }
        if ((dirtyFlags & 0x410020000L) != 0L) {
            // Both views get the dislike drawable on top, but isOwner keeps only one of them
            // visible.
            TextViewBindingAdapter.setDrawableTop(timeCurrentText, dislikeDrawable);
            TextViewBindingAdapter.setDrawableTop(timeTotalText, dislikeDrawableTotal);
        }
        if ((dirtyFlags & 0x4000a0000L) != 0L) {
            BindingAdapters.setFormattedTime(timeCurrentText, dislikeCount);
        }
        if ((dirtyFlags & 0x400030000L) != 0L) {
            // ownerVisibility and notOwnerVisibility are opposites, so these two views swap.
            timeCurrentText.setVisibility(ownerVisibility);
            timeTotalText.setVisibility(notOwnerVisibility);
        }
        if ((dirtyFlags & 0x400020040L) != 0L) {
            // lyricsText's top drawable shows the liked or unliked state from slot 6.
            TextViewBindingAdapter.setDrawableTop(lyricsText, likeDrawable);
        }
        if ((dirtyFlags & 0x400420000L) != 0L) {
            BindingAdapters.setFormattedTime(lyricsText, likeCount);
        }
        if ((dirtyFlags & 0x408020000L) != 0L) {
            // statusText shows the package count from slot 27.
            BindingAdapters.setFormattedTime(statusText, packageCount);
        }
        if ((dirtyFlags & 0x400020010L) != 0L) {
            // subtitleText receives the listen count from slot 4.
            BindingAdapters.setListenTimes(subtitleText, listenTimes);
        }
        if ((dirtyFlags & 0x404020000L) != 0L) {
            // durationText shows the preformatted duration string from slot 26.
            TextViewBindingAdapter.setText(durationText, formattedDuration);
        }
        if ((dirtyFlags & 0x400020200L) != 0L) {
            // counterText shows the preformatted note count string from slot 9.
            TextViewBindingAdapter.setText(counterText, formattedNoteCount);
        }
        if ((dirtyFlags & 0x500020000L) != 0L) {
            // emptyText is written by three slots: 18 through setExpandedLines, 32 through
            // setLinkifiedText, and 23 through its alpha.
            BindingAdapters.setLinkifiedText(emptyText, description);
        }
        // The alpha setter needs API 11 as well, and this is the last write of the pass.
        if ((dirtyFlags & 0x400820000L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            emptyText.setAlpha(emptyTextAlpha);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg1) {
        switch (sourceId) {
            // Id 1 comes from callback18 on coverImage.
            case 1: {
                PlayerViewModel viewModel = mViewModel;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.clickExtendButton();
                }
                break;
            }
            // Id 2 comes from callback16 on likeButton.
            case 2: {
                PlayerViewModel viewModel = mViewModel;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.clickOthersProfile();
                }
                break;
            }
            // Id 3 comes from callback7 on controlRow.
            case 3: {
                PlayerViewModel viewModel = mViewModel;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.showPlaylist();
                }
                break;
            }
            // Id 4 comes from callback10 on shuffleButton2.
            case 4: {
                PlayerViewModel viewModel = mViewModel;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.clickShowCurrentPlaylist();
                }
                break;
            }
            // Id 5 comes from callback1 on playPauseButton.
            case 5: {
                PlayerViewModel viewModel = mViewModel;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.clickPlayPause();
                }
                break;
            }
            // Id 6 comes from callback9 on downloadButton.
            case 6: {
                PlayerViewModel viewModel = mViewModel;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.clickShuffle();
                }
                break;
            }
            // Id 7 comes from callback11 on moreButton, part of the set shown while getIsFavorite
            // is true.
            case 7: {
                PlayerViewModel viewModel = mViewModel;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.clickUnableShuffle();
                }
                break;
            }
            // Id 8 comes from callback3 on repeatButton.
            case 8: {
                PlayerViewModel viewModel = mViewModel;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.clickPrevious();
                }
                break;
            }
            // Id 9 comes from callback4 on sleepTimerButton.
            case 9: {
                PlayerViewModel viewModel = mViewModel;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.clickUnablePrevious();
                }
                break;
            }
            // Id 10 comes from callback21 on shuffleButton, and it calls the same method as id 5.
            case 10: {
                PlayerViewModel viewModel = mViewModel;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.clickPlayPause();
                }
                break;
            }
            // Id 11 comes from callback22 on previousButton.
            case 11: {
                PlayerViewModel viewModel = mViewModel;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.clickNext();
                }
                break;
            }
            // Id 12 comes from callback14 on queueButton.
            case 12: {
                PlayerViewModel viewModel = mViewModel;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.clickUnableNext();
                }
                break;
            }
            // Id 13 comes from callback13 on favoriteButton.
            case 13: {
                PlayerViewModel viewModel = mViewModel;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.clickRepeat();
                }
                break;
            }
            // Id 14 comes from callback17 on lyricsButton.
            case 14: {
                PlayerViewModel viewModel = mViewModel;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.clickSubscriptionRepeat();
                }
                break;
            }
            // Id 15 comes from callback6 on controlsLayout.
            case 15: {
                PlayerViewModel viewModel = mViewModel;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.requestRefresh();
                }
                break;
            }
            // Id 16 comes from callback15 on addToPackageButton, whose rotation follows
            // getIsSongSimpleLoading.
            case 16: {
                PlayerViewModel viewModel = mViewModel;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.toggleSongSimpleLoading();
                }
                break;
            }
            // Id 17 comes from callback19 on statusText, which shows the package count.
            case 17: {
                PlayerViewModel viewModel = mViewModel;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.addSongToPackage();
                }
                break;
            }
            // Id 18 comes from callback8 on albumText, which shows the comment count.
            case 18: {
                PlayerViewModel viewModel = mViewModel;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.addComment();
                }
                break;
            }
            // Id 19 comes from callback12 on lyricsText, which shows the like count and the like
            // drawable.
            case 19: {
                PlayerViewModel viewModel = mViewModel;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.likeSong();
                }
                break;
            }
            // Id 20 comes from callback2 on timeCurrentText.
            case 20: {
                PlayerViewModel viewModel = mViewModel;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.dislikeSong();
                }
                break;
            }
            // Id 21 comes from callback5 on timeTotalText. Only one of timeCurrentText and
            // timeTotalText is visible at a time.
            case 21: {
                PlayerViewModel viewModel = mViewModel;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.dislikeSong();
                }
                break;
            }
            // Id 22 comes from callback20 on shareButton.
            case 22: {
                PlayerViewModel viewModel = mViewModel;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.moreAction();
                }
                break;
            }
            // No callback in the constructor uses an id outside 1-22, so this branch only catches
            // ids sent by some other caller.
            default:
                break;
        }
    }
}
