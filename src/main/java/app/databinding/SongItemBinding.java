/*
 * Binds a SongSimple, a removable flag and an unsaved flag onto a song list card. Each setter
 * stores its value, sets one bit in mDirtyFlags (song 0x1, removable 0x2, unsaved 0x4) and
 * requests a rebind. executeBindings then updates only the views tied to the set bits, and 0x8
 * forces all of them. Nothing is observed, so changes inside a SongSimple after setSong appear
 * only once setSong or invalidateAll runs again.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapter.BindingAdapters;
import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.SongSimple;

public class SongItemBinding extends SongItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_song_owner, 8);
        sViewsWithIds.put(R.id.iv_song_owner_icon, 9);
        sViewsWithIds.put(R.id.iv_remove_from_playlist, 10);
        sViewsWithIds.put(R.id.iv_add_to_playlist, 11);
        sViewsWithIds.put(R.id.iv_more_action, 12);
        sViewsWithIds.put(R.id.space, 13);
        sViewsWithIds.put(R.id.iv_extra_action, 14);
        sViewsWithIds.put(R.id.iv_mbm_badge, 15);
    }
    @NonNull
    private final CardView rootCard;

    public SongItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 16 covers slots 0 to 15: the root card, seven bound views and eight id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SongItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no observable is ever registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Space) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            );
        // Each bound view's tag is cleared once mapBindings has placed it in its slot.
        this.editIcon.setTag(null);
        this.ownerLayout.setTag(null);
        this.ownerIcon.setTag(null);
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        this.codeText.setTag(null);
        this.dateText.setTag(null);
        this.ownerNameText.setTag(null);
        this.songNameText.setTag(null);
        // Ties this binding to the root card so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit and appears in all three masks (0x9, 0xa and 0xc), so
                // this redraws the whole card.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has consumed every set bit, including the initial 0x8.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 40, 35 and 18 are the variable ids for song, removable and unsaved, and the setters pass
        // the same ids to notifyPropertyChanged. A value of the wrong type for an accepted id
        // throws ClassCastException at the cast.
        if (40 == variableId) {
            setSong((SongSimple) variable);
        }
        else if (35 == variableId) {
            setRemovable((Boolean) variable);
        }
        else if (18 == variableId) {
            setUnsaved((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setters can be called in any order and any number of times before a pass; their bits add up
     * until executeBindings clears them.
     */
    public void setUnsaved(@Nullable Boolean unsaved) {
        this.unsaved = unsaved;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setRemovable(@Nullable Boolean removable) {
        this.removable = removable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public void setSong(@Nullable SongSimple song) {
        this.song = song;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and resetting the flags under the lock means a setter called during a pass
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SongSimple song = this.song;
        Boolean removable = this.removable;
        Drawable iconDrawableSong = null;
        long songTime = 0;
        String songSongName = null;
        int songOwnerVisibility = 0;
        String songOwnerName = null;
        String songCode = null;
        Boolean unsaved = this.unsaved;
        String songPhotoUrl = null;

        if ((dirtyFlags & 0x9L) != 0) {



                // With a null song every text stays null and songTime stays 0, so the adapters
                // below receive nulls and a zero time.
                if (song != null) {
                    // read song.time
                    songTime = song.getTime();
                    // read song.songName
                    songSongName = song.getSongName();
                    // read song.ownerName
                    songOwnerName = song.getOwnerName();
                    // read song.code
                    songCode = song.getCode();
                    // read song.photoUrl
                    songPhotoUrl = song.getPhotoUrl();
                }
        }
        // Example: setRemovable(true) sets 0x2, and 0x2 & 0xa is nonzero, so removableValue is
        // true and ownerLayout becomes VISIBLE. With false or null it becomes GONE.
        if ((dirtyFlags & 0xaL) != 0) {



                // read ViewDataBinding.safeUnbox(removable)
                boolean removableValue = ViewDataBinding.safeUnbox(removable);
            if((dirtyFlags & 0xaL) != 0) {
                if(removableValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read ViewDataBinding.safeUnbox(removable) ? View.VISIBLE : View.GONE
                songOwnerVisibility = ((removableValue) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: unsaved true loads ic_edit_song_unsaved through editIcon's context, and any
        // other value loads ic_edit_song. The drawable is made here and applied to editIcon below.
        if ((dirtyFlags & 0xcL) != 0) {



                // read ViewDataBinding.safeUnbox(unsaved)
                boolean unsaved1 = ViewDataBinding.safeUnbox(unsaved);


                if((dirtyFlags & 0xcL) != 0) {
                    if(unsaved1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read unsaved ? @drawable/ic_edit_song_unsaved : @drawable/ic_edit_song
                iconDrawableSong = unsaved1 ? AppCompatResources.getDrawable(editIcon.getContext(), R.drawable.ic_edit_song_unsaved) : AppCompatResources.getDrawable(editIcon.getContext(), R.drawable.ic_edit_song);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.editIcon, iconDrawableSong);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.ownerLayout.setVisibility(songOwnerVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The photo, code label and date go through the app's BindingAdapters, while the owner
            // and song names are set as plain text.
            BindingAdapters.loadRoundPhoto(this.ownerIcon, songPhotoUrl);
            BindingAdapters.setCodeLabel(this.codeText, songCode);
            BindingAdapters.setFormattedDate(this.dateText, songTime);
            TextViewBindingAdapter.setText(this.ownerNameText, songOwnerName);
            TextViewBindingAdapter.setText(this.songNameText, songSongName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registrations, no field change ever marks the card dirty.
        return false;
    }

    /**
     * Every bit is set at declaration; the constructor's invalidateAll narrows this to 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
