/*
 * Shows a bottom sheet of actions for one song, built through Factory.newInstance so the song is
 * carried in the fragment arguments. Each click is mapped by view id to one of six
 * OnSongOptionListener callbacks with that song, and the sheet dismisses itself after every click.
 * The background is a shape drawable with rounded top corners, tinted with the app's white
 * background color when a context is available.
 */
package app.share;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.adapter.MusicUtils;

import app.databinding.SongMoreActionBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.SongSimple;

public final class SongOptionsSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final Factory Companion = new Factory();
    /**
     * Set by the host through setListener. Being a plain field rather than an argument, it is lost
     * if the system recreates the sheet, and until it is set again clicks only dismiss.
     */
    private OnSongOptionListener listener;

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme changes, to the app's
        // bottom-sheet style.
        setStyle(0, R.style.BottomSheetDialog);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SongMoreActionBinding songMoreActionBinding = SongMoreActionBinding.inflate(inflater, container, false);
        // Seven text views are wired to this single listener, and onClick separates them only by
        // view id. A clicked view whose id is not in the switch runs no callback but still
        // dismisses the sheet.
        songMoreActionBinding.textArtist.setOnClickListener(this);
        songMoreActionBinding.textTitle.setOnClickListener(this);
        songMoreActionBinding.textCopy.setOnClickListener(this);
        songMoreActionBinding.textAlbum.setOnClickListener(this);
        songMoreActionBinding.textAddToPlaylist.setOnClickListener(this);
        songMoreActionBinding.textDelete.setOnClickListener(this);
        songMoreActionBinding.textShare.setOnClickListener(this);
        // Background shape with 8dp corners
        com.google.android.material.shape.ShapePathModel shapeBuilder = new com.google.android.material.shape.ShapePathModel();
        com.google.android.material.shape.RoundedCornerTreatment corner = new com.google.android.material.shape.RoundedCornerTreatment(MusicUtils.fragmentDpToPx(this, 8.0f));
        // Only the top two corners get the rounded treatment; the bottom corners keep the model's
        // default square shape.
        shapeBuilder.setTopLeftCorner(corner);
        shapeBuilder.setTopRightCorner(corner);
        com.google.android.material.shape.MaterialShapeDrawable shapeDrawable = new com.google.android.material.shape.MaterialShapeDrawable(shapeBuilder);
        Context context = getContext();
        // Without an attached context the drawable is applied with no tint.
        if (context != null) {
            shapeDrawable.setTint(ContextCompat.getColor(context, R.color.bgWhite));
        }
        songMoreActionBinding.getRoot().setBackground(shapeDrawable);
        return songMoreActionBinding.getRoot();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The song is read from the arguments on every click. If it is missing, the switch is
        // skipped entirely, yet dismiss still runs, so a sheet built without newInstance closes on
        // any click and does nothing else.
        Bundle arguments = getArguments();
        SongSimple song = (arguments == null) ? null : (SongSimple) arguments.getParcelable("song_simple");
        if (song != null) {
            switch (v.getId()) {
                case R.id.tv_add_song_to_package:
                    OnSongOptionListener onSongOptionListener = this.listener;
                    if (onSongOptionListener != null) {
                        onSongOptionListener.onAddToPackage(song);
                    }
                    break;
                case R.id.tv_copy_song:
                    OnSongOptionListener onSongOptionListener2 = this.listener;
                    if (onSongOptionListener2 != null) {
                        onSongOptionListener2.onCopy(song);
                    }
                    break;
                case R.id.tv_delete_song:
                    OnSongOptionListener onSongOptionListener3 = this.listener;
                    if (onSongOptionListener3 != null) {
                        onSongOptionListener3.onDelete(song);
                    }
                    break;
                case R.id.tv_export_song:
                    OnSongOptionListener onSongOptionListener4 = this.listener;
                    if (onSongOptionListener4 != null) {
                        onSongOptionListener4.onExport(song);
                    }
                    break;
                case R.id.tv_replace_song:
                    OnSongOptionListener onSongOptionListener5 = this.listener;
                    if (onSongOptionListener5 != null) {
                        onSongOptionListener5.onReplace(song);
                    }
                    break;
                case R.id.tv_share_song:
                    OnSongOptionListener onSongOptionListener6 = this.listener;
                    if (onSongOptionListener6 != null) {
                        onSongOptionListener6.onShare(song);
                    }
                    break;
            }
        }
        dismiss();
    }

    public final void setListener(OnSongOptionListener listener) {
        this.listener = listener;
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Stores the song under song_simple, the same key onClick reads, so sheets should be
         * created here rather than by the plain constructor.
         */
        public final SongOptionsSheet newInstance(SongSimple songSimple) {
            SongOptionsSheet sheet = new SongOptionsSheet();
            Bundle args = new Bundle();
            args.putParcelable("song_simple", songSimple);
            sheet.setArguments(args);
            return sheet;
        }
    }

    /**
     * Each method receives the song read from the arguments at click time. It is never null,
     * because onClick skips all callbacks when the song is missing.
     */
    public interface OnSongOptionListener {
        void onAddToPackage(SongSimple song);

        void onDelete(SongSimple song);

        void onExport(SongSimple song);

        void onShare(SongSimple song);

        void onCopy(SongSimple song);

        void onReplace(SongSimple song);
    }
}
