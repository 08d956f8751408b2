/*
 * Abstract player base whose public prepare, play, pause and stop calls forward straight to hooks
 * that subclasses implement. It keeps the application context taken from whatever context it is
 * given. prepare$default mirrors a Kotlin default argument by supplying 0 for the seek position.
 */
package com.torvofen.muro.talrevex.home.player;

import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class MediaPlayerBase {

    public static final MediaPlayerBaseCompanion companion = new MediaPlayerBaseCompanion((DefaultConstructorMarker) null);
    private final Context context;

    public static final class MediaPlayerBaseCompanion {
        private MediaPlayerBaseCompanion() {
        }

        public MediaPlayerBaseCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    protected abstract void onPause();

    protected abstract void onPlay();

    protected abstract void onStop();

    public abstract void release();

    public abstract void seekTo(long position);

    public MediaPlayerBase(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Keeping the application context means the player does not hold on to a shorter-lived
        // context such as an Activity.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        this.context = applicationContext;
    }

    public final void prepare(MediaMetadataCompat metadata, long seekPosition) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        loadMetadata(metadata, seekPosition);
    }

    // Uses a seek position of 0 when bit 2 of the mask marks it as defaulted.
    public static void prepare$default(MediaPlayerBase player, MediaMetadataCompat metadata, long seekPosition, int mask, Object superMarker) {
        // A non-null marker means a super call, which this static helper cannot serve.
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: prepare");
        }
        // Example: mask 2 with seekPosition 5000 still prepares from 0, while mask 0 keeps 5000.
        if ((mask & 2) != 0) {
            seekPosition = 0;
        }
        player.prepare(metadata, seekPosition);
    }

    public final void play() {
        onPlay();
    }

    public final void pause() {
        onPause();
    }

    public final void stop() {
        onStop();
    }

    /**
     * Receives the seek position exactly as passed to prepare, or 0 when prepare$default filled it
     * in.
     */
    public abstract void loadMetadata(MediaMetadataCompat metadata, long seekPosition);

}
