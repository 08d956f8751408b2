package app.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import be.l_2;

import com.torvofen.muro.talrevex.api.PushNotificationConfig;
import com.torvofen.muro.talrevex.api.SongSimple;

import notificationsettings.PushConfigAdapter;

import songlist.SongAdapter2;

import java.util.List;

import od.r_2;

public final class RecyclerViewBindingsKt {
    /**
     * Each call installs a fresh layout manager and adapter, replacing whatever the list had;
     * every config change reaches onClick.
     */
    public static final void setupPushConfigList(RecyclerView recyclerView, final l_2<? super PushNotificationConfig, r_2> onClick) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(new PushConfigAdapter(new PushConfigAdapter.OnConfigChangeListener() {
            @Override
            public void onConfigChanged(PushNotificationConfig config) {
                onClick.h(config);
            }
        }));
    }

    public static final void setupSongList(RecyclerView recyclerView, final l_2<? super SongSimple, r_2> onClickSong, final l_2<? super SongSimple, r_2> onAddSongInToPackage) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // Only edit goes to onClickSong and long click to onAddSongInToPackage; delete, play,
        // share, multi-select and single select fall back to the interface's default behaviour.
        recyclerView.setAdapter(new SongAdapter2(null, new SongAdapter2.SongItemInteractCallback() {
            @Override
            public void onEditSong(SongSimple songSimple) {
                onClickSong.h(songSimple);
            }

            @Override
            public void onLongClickSong(SongSimple songSimple) {
                onAddSongInToPackage.h(songSimple);
            }

            @Override
            public void onDeleteSong(SongSimple simple) {
                SongAdapter2.SongItemInteractCallback.DefaultImpls.onDeleteSong(this, simple);
            }

            @Override
            public void onPlaySong(SongSimple simple) {
                SongAdapter2.SongItemInteractCallback.DefaultImpls.onPlaySong(this, simple);
            }

            @Override
            public void onShareSong(SongSimple simple) {
                SongAdapter2.SongItemInteractCallback.DefaultImpls.onShareSong(this, simple);
            }

            @Override
            public void onSongsSelected(List<SongSimple> list) {
                SongAdapter2.SongItemInteractCallback.DefaultImpls.onSongsSelected(this, list);
            }

            @Override
            public void onSelectSong(SongSimple simple) {
                SongAdapter2.SongItemInteractCallback.DefaultImpls.onSelectSong(this, simple);
            }
        }));
    }
}
