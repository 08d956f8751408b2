/*
 * Sets up RecyclerViews with a vertical LinearLayoutManager and an adapter whose item events are
 * forwarded to Kotlin function callbacks.
 */
package app.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import com.torvofen.muro.talrevex.api.PushNotificationConfig;
import com.torvofen.muro.talrevex.api.SongSimple;

import notificationsettings.PushConfigAdapter;

import songlist.SongAdapter2;

import java.util.List;

import kotlin.Unit;

public final class RecyclerViewBindingsKt {
    public static final void setupPushConfigList(RecyclerView recyclerView, final Function1<? super PushNotificationConfig, Unit> onClick) {
        // A LinearLayoutManager built from a context alone lays items out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // Each call installs a fresh adapter, replacing any adapter set before.
        recyclerView.setAdapter(new PushConfigAdapter(new PushConfigAdapter.OnConfigChangeListener() {
            @Override
            public void onConfigChanged(PushNotificationConfig config) {
                // Every config change reported by the adapter goes straight to onClick.
                onClick.invoke(config);
            }
        }));
    }

    /**
     * Pairs the song adapter with two callbacks: editing a song reports it to onClickSong, and a
     * long click reports it to onAddSongInToPackage.
     */
    public static final void setupSongList(RecyclerView recyclerView, final Function1<? super SongSimple, Unit> onClickSong, final Function1<? super SongSimple, Unit> onAddSongInToPackage) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // Only edit goes to onClickSong and long click to onAddSongInToPackage; the other
        // callbacks keep the interface's default behaviour.
        recyclerView.setAdapter(new SongAdapter2(null, new SongAdapter2.SongItemInteractCallback() {
            @Override
            public void onEditSong(SongSimple songSimple) {
                onClickSong.invoke(songSimple);
            }

            @Override
            public void onLongClickSong(SongSimple songSimple) {
                onAddSongInToPackage.invoke(songSimple);
            }
        }));
    }
}
