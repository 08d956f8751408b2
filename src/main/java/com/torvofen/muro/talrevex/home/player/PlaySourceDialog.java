/*
 * Bottom sheet that offers two places to play from. Taps on its rows are matched by view id to the
 * optional listener's two callbacks, and the sheet then closes. The sheet background gets rounded
 * top corners tinted with bgWhite. Instances come from the companion's newInstance, and
 * setListener must be called before a tap for the choice to reach anyone.
 */
package com.torvofen.muro.talrevex.home.player;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.MusicUtils;

import app.databinding.PlayerAdapterBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.R;

import com.google.android.material.shape.ShapePathModel;

public final class PlaySourceDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements View.OnClickListener {

    public interface PlaySourceListener {
        void onPlayFromTalreVex();
        void onPlayFromApp();
    }

    /**
     * May stay null, and each callback in onClick checks it first, so a sheet without a listener
     * just closes.
     */
    private PlaySourceListener listener;

    public final void setListener(PlaySourceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, and the sheet's appearance comes from the
        // BottomSheetDialog theme.
        setStyle(0, R.style.BottomSheetDialog);

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Not attached to the parent here, because the fragment adds the returned root view
        // itself.
        PlayerAdapterBinding playerAdapterBinding = PlayerAdapterBinding.inflate(layoutInflater, viewGroup, false);

        // All three views share this fragment's onClick, which tells them apart only by view id.
        playerAdapterBinding.textName.setOnClickListener( this);
        playerAdapterBinding.textDuration.setOnClickListener( this);
        playerAdapterBinding.textArtist.setOnClickListener( this);

        // Rounded top corners for the sheet background
        ShapePathModel shapeModel = new ShapePathModel();
        // An 8 dp radius, converted to pixels for this fragment, is used for both top corners,
        // leaving the bottom corners square.
        com.google.android.material.shape.RoundedCornerTreatment corner = new com.google.android.material.shape.RoundedCornerTreatment(MusicUtils.fragmentDpToPx(this,8.0F));
        shapeModel.setTopLeftCorner(corner);
        shapeModel.setTopRightCorner(corner);

        com.google.android.material.shape.MaterialShapeDrawable shapeDrawable = new com.google.android.material.shape.MaterialShapeDrawable(shapeModel);

        Context context2 = getContext();
        // getContext is null when the fragment is not attached; then the tint is skipped and the
        // drawable keeps its default fill.
        if (context2 != null) {
            shapeDrawable.setTint(androidx.core.content.ContextCompat.getColor(context2, R.color.bgWhite));
        }
        playerAdapterBinding.getRoot().setBackground(shapeDrawable);

        return playerAdapterBinding.getRoot();
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // An id matching neither case skips the listener. dismiss() still runs after every click.
        switch (view.getId()) {
            case R.id.tv_play_from_app:
                if (listener != null) {
                    listener.onPlayFromApp();
                }
                break;
            case R.id.tv_play_from_muro_box:
                if (listener != null) {
                    listener.onPlayFromTalreVex();
                }
                break;
            default:
                break;
        }
        dismiss();
    }

    public static final class PlaySourceDialogCompanion {
        private PlaySourceDialogCompanion() {
        }

        public PlaySourceDialogCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Each call returns a new sheet with no arguments and no listener set.
         */
        public final PlaySourceDialog newInstance() {
            return new PlaySourceDialog();
        }
    }

    public static final PlaySourceDialogCompanion companion = new PlaySourceDialogCompanion((DefaultConstructorMarker) null);
}
