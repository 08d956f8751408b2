/*
 * Loads each note pitch's raw sound into a freshly built SoundPool and counts the load-complete
 * callbacks. When the count reaches the number of NotePitch values, it runs the supplied callback.
 * load() releases any previous pool first, so each call starts a new pool and a new count. The
 * pool ids returned by loading are kept in loadedSoundIds in resource-id order.
 */
package app.ui;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import app.adapter.NotePitch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the note sounds into a {@link SoundPool} and reports when all of them are loaded.
 */
public final class SoundPoolLoader {
    private final Function0<Unit> onAllSoundLoaded;
    private final AudioAttributes audioAttributes;
    /**
     * The builder is kept and reused, so each load() builds a new pool with the same 40-stream
     * limit and attributes.
     */
    private final SoundPool.Builder soundPoolBuilder;
    private final List<Integer> loadedSoundIds;
    private List<Integer> soundIds;
    private SoundPool soundPool;
    public static final Companion Companion = new Companion(null);

    public SoundPoolLoader(Function0<Unit> onAllSoundLoaded) {
        super();
        this.onAllSoundLoaded = onAllSoundLoaded;
        this.audioAttributes = (new AudioAttributes.Builder())
                .setContentType(2)
                .setUsage(14)
                .setLegacyStreamType(2)
                .build();
        this.soundPoolBuilder = ((new SoundPool.Builder())
                .setMaxStreams(40))
                .setAudioAttributes(this.audioAttributes);
        this.loadedSoundIds = new ArrayList<>();
        ArrayList<Integer> initialIds = new ArrayList<>(10);
        for (int i = 0; i < 10; i++) {
            initialIds.add(Integer.valueOf(0));
        }
        this.soundIds = initialIds;
    }

    private final List<Integer> loadSounds(SoundPool pool, Context context, int[] soundIds) {
        ArrayList<Integer> loaded = new ArrayList<>(soundIds.length);

        for (int resId : soundIds) {
            // Ids come back in the same order as the resource ids, so index i belongs to the i-th
            // resource.
            loaded.add(pool.load(context, resId, 1));
        }

        return loaded;
    }

    private static final void onSoundLoaded(Ref.IntRef loadCount, SoundPoolLoader loader, SoundPool soundPool, int soundId, int status) {
        ++loadCount.element;
        // Every completion counts whatever its status; with N pitches the callback runs on the Nth
        // completion.
        if (loadCount.element >= NotePitch.values().length) {
            loader.onAllSoundLoaded.invoke();
        }

    }

    public final void load(Context context) {
        Ref.IntRef loadCount = new Ref.IntRef();

        this.release();
        SoundPool soundPool = this.soundPoolBuilder.build();
        SoundPoolLoader loader = this;
        // The listener is registered before any load starts, so no completion is missed; loadCount
        // is local to this call, so each pool counts from zero.
        soundPool.setOnLoadCompleteListener((pool, soundId, status) ->
                SoundPoolLoader.onSoundLoaded(loadCount, loader, pool, soundId, status));

        this.loadedSoundIds.clear();
        List<Integer> loadedIds = this.loadedSoundIds;
        loadedIds.addAll(this.loadSounds(soundPool, context, NotePitch.Lookup.getRawResIds()));
        this.soundPool = soundPool;
    }

    public final void release() {
        SoundPool pool = this.soundPool;
        if (pool != null) {
            pool.release();
        }

        // Clearing the field makes a second release() do nothing further, which lets load() call
        // it before the first pool exists.
        this.soundPool = null;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defconstructormarker) {
            this();
        }
    }
}
