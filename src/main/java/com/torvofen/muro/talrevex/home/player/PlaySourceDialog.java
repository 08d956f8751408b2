package com.torvofen.muro.talrevex.home.player;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.MusicUtils;

import app.databinding.PlayerAdapterBinding;

import ce.i_2;
import ce.p_2;

import com.torvofen.muro.talrevex.R;

import g7.n_2;

/**
 * Bottom sheet offering two play sources. The choice goes to the listener given to setListener.
 */
public final class PlaySourceDialog extends com.google.android.material.bottomsheet.b_2 implements View.OnClickListener {

    public interface PlaySourceListener {
        void onPlayFromTalreVex();
        void onPlayFromApp();
    }

    private PlaySourceListener listener;

    public final void setListener(PlaySourceListener listener) {
        this.listener = listener;
    }

    @Override
    public void I0(Bundle savedInstanceState) {
        super.I0(savedInstanceState);
        B2(0, R.style.BottomSheetDialog);

    }

    @Override
    public View M0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        p_2.f(layoutInflater, "inflater");
        PlayerAdapterBinding playerAdapterBinding = PlayerAdapterBinding.inflate(layoutInflater, viewGroup, false);

        // Clicks from all three views go to onClick, which dispatches by view id.
        playerAdapterBinding.textName.setOnClickListener( this);
        playerAdapterBinding.textDuration.setOnClickListener( this);
        playerAdapterBinding.textArtist.setOnClickListener( this);

        // Rounded top corners for the sheet background
        n_2 shapeModel = new n_2();
        g7.j_2 corner = new g7.j_2(MusicUtils.fragmentDpToPx(this,8.0F));
        shapeModel.z(corner);
        shapeModel.A(corner);

        g7.g_2 shapeDrawable = new g7.g_2(shapeModel);

        // Without a context, the tint is skipped.
        Context context2 = D();
        if (context2 != null) {
            shapeDrawable.setTint(androidx.core.content.a_2.c(context2, R.color.bgWhite));
        }
        playerAdapterBinding.F().setBackground(shapeDrawable);

        return playerAdapterBinding.F();
    }

    @Override
    public void onClick(View view) {
        p_2.f(view, "v");
        // An id matching neither case skips the listener. o2() still runs after every click.
        switch (view.getId()) {
            case R.id.tv_play_from_app:
                // If no listener is set, the choice is dropped.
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
        o2();
    }

    public static final class PlaySourceDialogCompanion {
        private PlaySourceDialogCompanion() {
        }

        public PlaySourceDialogCompanion(i_2 defaultConstructorMarker) {
            this();
        }

        /**
         * The returned dialog has no listener until setListener is called.
         */
        public final PlaySourceDialog newInstance() {
            return new PlaySourceDialog();
        }
    }

    public static final PlaySourceDialogCompanion companion = new PlaySourceDialogCompanion((i_2) null);
}
