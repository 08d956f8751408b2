/*
 * Wraps a MediaBrowserCompat connection to a playback service and fans one session's controller
 * events out to any number of MediaControllerCompat.Callback listeners. onStart creates and
 * connects the browser, and connectionCallback then builds the controller, registers
 * controllerCallback on it and calls the onConnected hook. subscriptionCallback feeds the
 * onChildrenLoaded hook. mediaBrowser and mediaController are shared by the inner callbacks and
 * the lifecycle methods, so mediaController() and transportControls() work once onConnected has
 * run and throw again after onStop. Subclasses react through the three open hooks, which do
 * nothing here.
 */
package com.torvofen.muro.talrevex.home.player.service.client

import android.content.ComponentName
import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media.MediaBrowserServiceCompat
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest

/**
 * Connects to the playback service while its lifecycle owner is started and disconnects on stop.
 * Once connected it builds the media controller and hands it to the registered callbacks. When a
 * browse request was given, it subscribes to that request's parent id until the children have
 * arrived once in onChildrenLoaded; later reconnections leave the queue as it is.
 */
open class MediaBrowserHelper(
    context: Context,
    private val serviceClass: Class<out MediaBrowserServiceCompat>,
    private val browseRequest: BrowseRequest?
) : DefaultLifecycleObserver {

    /**
     * Only the application context is kept, so the helper does not hold on to the Activity or
     * Fragment it was built with.
     */
    private val context: Context = context.applicationContext
    private var mediaBrowser: MediaBrowserCompat? = null
    private var mediaController: MediaControllerCompat? = null
    private val callbackList = ArrayList<MediaControllerCompat.Callback>()
    private var childrenLoaded = false

    /**
     * MediaBrowserCompat.connect is asynchronous, so these methods run some time after onStart has
     * returned.
     */
    private val connectionCallback = object : MediaBrowserCompat.ConnectionCallback() {
        override fun onConnected() {
            // If onStop has already cleared the browser, no controller is built.
            val browser = mediaBrowser ?: return
            // The session token is read from the browser only after the connection is made.
            val controller = MediaControllerCompat(context, browser.sessionToken)
            controller.registerCallback(controllerCallback)
            mediaController = controller
            // The callbacks hear the current state at once, as they would after a change.
            controllerCallback.onMetadataChanged(controller.metadata)
            controllerCallback.onPlaybackStateChanged(controller.playbackState)
            // The subclass hook runs after the listeners have heard the current metadata and
            // playback state.
            this@MediaBrowserHelper.onConnected(controller)
            if (!childrenLoaded) {
                // A later onConnected does not subscribe again once childrenLoaded has been set.
                browseRequest?.let { browser.subscribe(it.toParentId(), subscriptionCallback) }
            }
        }

        // A failed connection is only logged. mediaBrowser stays set, so onStart does not retry
        // until onStop has cleared it, and mediaController() keeps throwing.
        override fun onConnectionFailed() {
            Log.e(TAG, "onConnectionFailed")
        }
    }

    private val subscriptionCallback = object : MediaBrowserCompat.SubscriptionCallback() {
        override fun onChildrenLoaded(parentId: String, children: List<MediaBrowserCompat.MediaItem>) {
            // The flag is set before the hook runs and is never reset, so every later connection
            // skips the subscription.
            childrenLoaded = true
            this@MediaBrowserHelper.onChildrenLoaded(parentId, children)
        }
    }

    // Passes every controller event on to the registered callbacks.
    private val controllerCallback = object : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            callbackList.forEach { it.onPlaybackStateChanged(state) }
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            callbackList.forEach { it.onMetadataChanged(metadata) }
        }

        override fun onQueueChanged(queue: MutableList<android.support.v4.media.session.MediaSessionCompat.QueueItem>?) {
            callbackList.forEach { it.onQueueChanged(queue) }
        }

        override fun onRepeatModeChanged(repeatMode: Int) {
            callbackList.forEach { it.onRepeatModeChanged(repeatMode) }
        }

        override fun onShuffleModeChanged(shuffleMode: Int) {
            callbackList.forEach { it.onShuffleModeChanged(shuffleMode) }
        }

        override fun onExtrasChanged(extras: android.os.Bundle?) {
            callbackList.forEach { it.onExtrasChanged(extras) }
        }

        override fun onSessionEvent(event: String?, extras: android.os.Bundle?) {
            callbackList.forEach { it.onSessionEvent(event, extras) }
        }

        // onDisconnected runs before the listeners hear that the session was destroyed.
        override fun onSessionDestroyed() {
            onDisconnected()
            callbackList.forEach { it.onSessionDestroyed() }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        if (mediaBrowser == null) {
            mediaBrowser = MediaBrowserCompat(
                context,
                ComponentName(context, serviceClass),
                connectionCallback,
                null
            ).also { it.connect() }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // The callback is unregistered before the reference is dropped, so the old controller
        // stops reaching the listeners.
        mediaController?.unregisterCallback(controllerCallback)
        mediaController = null
        mediaBrowser?.let {
            // The unsubscribe is sent only when the connection was made. A browser stopped while
            // still connecting is just disconnected.
            if (it.isConnected) {
                browseRequest?.let { request -> it.unsubscribe(request.toParentId()) }
            }
            it.disconnect()
        }
        // Clearing the browser lets the next onStart build and connect a fresh one.
        mediaBrowser = null
        // onDisconnected runs on every stop, and it also runs from onSessionDestroyed, so it can
        // run twice for one connection.
        onDisconnected()
    }

    /** Adds a callback that hears the controller's events; a connected controller's state is sent at once. */
    fun registerCallback(callback: MediaControllerCompat.Callback) {
        // The list is not checked for duplicates, so a callback registered twice hears each event
        // twice.
        callbackList.add(callback)
        // When no controller exists yet, the callback first hears the state from onConnected.
        mediaController?.let {
            callback.onMetadataChanged(it.metadata)
            callback.onPlaybackStateChanged(it.playbackState)
        }
    }

    /** Throws IllegalStateException while not connected. */
    fun mediaController(): MediaControllerCompat =
        mediaController ?: throw IllegalStateException("MediaController is null")

    /**
     * Like mediaController(), this throws IllegalStateException while no controller is held.
     */
    fun transportControls(): MediaControllerCompat.TransportControls =
        mediaController().transportControls

    /**
     * The helper itself always passes the non-null controller it has just built.
     */
    protected open fun onConnected(mediaController: MediaControllerCompat?) {
    }

    protected open fun onChildrenLoaded(parentId: String, children: List<MediaBrowserCompat.MediaItem>) {
    }

    protected open fun onDisconnected() {
    }

    companion object {
        private const val TAG = "MediaBrowserHelper"
    }
}
