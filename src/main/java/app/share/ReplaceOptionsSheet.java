/*
 * Shows a bottom sheet of replace options for one song, created through Factory.newInstance so the
 * song travels in the fragment arguments. Each click is resolved by view id into one of the three
 * OnReplaceListener callbacks, and the sheet then closes itself.
 */
package app.share;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.adapter.MusicUtils;

import app.databinding.ReplaceSongBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.SongSimple;

public final class ReplaceOptionsSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final Factory Companion = new Factory();
    /**
     * Set by the host through setListener. It is a plain field and not part of the arguments, so a
     * sheet recreated by the system has no listener until it is set again, and clicks then only
     * dismiss.
     */
    private OnReplaceListener listener;

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL; only the theme is replaced, with the app's
        // bottom-sheet style.
        setStyle(0, R.style.BottomSheetDialog);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReplaceSongBinding replaceSongBinding = ReplaceSongBinding.inflate(inflater, container, false);
        // The four text views share this fragment as their click listener, so onClick can tell
        // them apart only by view id.
        replaceSongBinding.songTitleText.setOnClickListener(this);
        replaceSongBinding.artistText.setOnClickListener(this);
        replaceSongBinding.durationText.setOnClickListener(this);
        replaceSongBinding.albumText.setOnClickListener(this);
        // Background shape with 8dp corners
        com.google.android.material.shape.ShapePathModel shapeBuilder = new com.google.android.material.shape.ShapePathModel();
        com.google.android.material.shape.RoundedCornerTreatment corner = new com.google.android.material.shape.RoundedCornerTreatment(MusicUtils.fragmentDpToPx(this, 8.0f));
        shapeBuilder.setTopLeftCorner(corner);
        shapeBuilder.setTopRightCorner(corner);
        com.google.android.material.shape.MaterialShapeDrawable shapeDrawable = new com.google.android.material.shape.MaterialShapeDrawable(shapeBuilder);
        Context context = getContext();
        // getContext is null when the fragment is not attached; the shape is then used with no
        // tint set.
        if (context != null) {
            shapeDrawable.setTint(ContextCompat.getColor(context, R.color.bgWhite));
        }
        replaceSongBinding.getRoot().setBackground(shapeDrawable);
        return replaceSongBinding.getRoot();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The song is read from the arguments at click time rather than cached. When it is
        // missing, or the id matches none of the three cases, no callback runs but dismiss is
        // still reached, so every click closes the sheet.
        Bundle arguments = getArguments();
        SongSimple song = (arguments == null) ? null : (SongSimple) arguments.getParcelable("song_simple");
        if (song != null) {
            switch (v.getId()) {
                case R.id.tv_replace_from_file:
                    OnReplaceListener onReplaceListener = this.listener;
                    if (onReplaceListener != null) {
                        onReplaceListener.onReplaceFromFile(song);
                    }
                    break;
                case R.id.tv_replace_from_internet:
                    OnReplaceListener onReplaceListener2 = this.listener;
                    if (onReplaceListener2 != null) {
                        onReplaceListener2.onReplaceFromInternet(song);
                    }
                    break;
                case R.id.tv_replace_from_qr_code:
                    OnReplaceListener onReplaceListener3 = this.listener;
                    if (onReplaceListener3 != null) {
                        onReplaceListener3.onReplaceFromQrCode(song);
                    }
                    break;
            }
        }
        dismiss();
    }

    public final void setListener(OnReplaceListener listener) {
        this.listener = listener;
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * The key song_simple must match the one onClick reads. A null song is stored as given,
         * and then every click only dismisses.
         */
        public final ReplaceOptionsSheet newInstance(SongSimple songSimple) {
            ReplaceOptionsSheet sheet = new ReplaceOptionsSheet();
            Bundle args = new Bundle();
            args.putParcelable("song_simple", songSimple);
            sheet.setArguments(args);
            return sheet;
        }
    }

    public interface OnReplaceListener {
        void onReplaceFromFile(SongSimple song);

        void onReplaceFromInternet(SongSimple song);

        void onReplaceFromQrCode(SongSimple song);
    }
}
