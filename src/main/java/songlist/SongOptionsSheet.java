/*
 * Bottom sheet with share, add-to-package and delete actions for one song. Companion.newInstance
 * stores the song as a Parcelable in the fragment arguments. onClick reads the song back and
 * forwards the chosen action to a SongOptionsListener, which the caller sets with setListener
 * because it is kept only in a field. Every click dismisses the sheet, whether or not a callback
 * ran.
 */
package songlist;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.adapter.MusicUtils;

import app.databinding.SongMoreActionMyPackageBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.SongSimple;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapePathModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SongOptionsSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final SongOptionsSheet.Companion Companion = new SongOptionsSheet.Companion(null);

    /** For Kotlin callers, which cannot reach the Companion field past the nested class. */
    public static SongOptionsSheet newInstance(SongSimple songSimple) {
        return Companion.newInstance(songSimple);
    }
    /**
     * May be null; clicks then just dismiss the sheet.
     */
    private SongOptionsSheet.SongOptionsListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL; the theme comes from R.style.BottomSheetDialog.
        this.setStyle(0, R.style.BottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        SongMoreActionMyPackageBinding binding = SongMoreActionMyPackageBinding.inflate(inflater, container, false);
        binding.shareText.setOnClickListener(this);
        binding.myPackageText.setOnClickListener(this);
        binding.deleteText.setOnClickListener(this);
        // Only the two top corners are rounded, with an 8 dp radius converted to pixels; the
        // bottom corners stay square.
        ShapePathModel shapeModel = new ShapePathModel();
        RoundedCornerTreatment corner = new RoundedCornerTreatment(MusicUtils.fragmentDpToPx(this, 8.0F));
        shapeModel.setTopLeftCorner(corner);
        shapeModel.setTopRightCorner(corner);
        MaterialShapeDrawable background = new MaterialShapeDrawable(shapeModel);
        Context context = this.getContext();
        // The tint is skipped when the fragment has no context, and the background is then left
        // untinted.
        if (context != null) {
            background.setTint(ContextCompat.getColor(context, R.color.bgWhite));
        }

        binding.getRoot().setBackground(background);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        Bundle arguments = this.getArguments();
        SongSimple song;
        if (arguments != null) {
            // Uses the same key that newInstance writes. With no arguments or no song, no callback
            // runs.
            Parcelable parcelable = arguments.getParcelable("song_simple");
            song = (SongSimple) parcelable;
        } else {
            song = null;
        }

        if (song != null) {
            int id = v.getId();
            // Only the add-to-package and delete ids trigger callbacks. The share view and any
            // other id just fall through to dismiss.
            if (id != R.id.tv_add_song_to_package) {
                if (id == R.id.tv_delete_song) {
                    SongOptionsListener listener = this.listener;
                    if (listener != null) {
                        listener.onDeleteSong(song);
                    }
                }
            } else {
                SongOptionsListener listener = this.listener;
                if (listener != null) {
                    listener.onAddToPackage(song);
                }
            }
        }

        // Runs for every click, including when no song or no listener is present.
        this.dismiss();
    }

    public final void setListener(SongOptionsListener listener) {
        this.listener = listener;
    }

    public interface SongOptionsListener {
        void onAddToPackage(SongSimple song);

        void onDeleteSong(SongSimple song);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Putting the song in the arguments lets onClick read it from this instance's own
         * arguments.
         */
        public final SongOptionsSheet newInstance(SongSimple songSimple) {
            Intrinsics.checkNotNullParameter(songSimple, "songSimple");
            SongOptionsSheet sheet = new SongOptionsSheet();
            Bundle arguments = new Bundle();
            arguments.putParcelable("song_simple", songSimple);
            sheet.setArguments(arguments);
            return sheet;
        }
    }
}
