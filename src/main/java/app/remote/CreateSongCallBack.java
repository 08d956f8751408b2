/*
 * First call of a two-call chain: once the song is created, its id is read from the response data
 * and used to upload the file at uri through MuroRemoteDataSource.
 */
package app.remote;

import android.net.Uri;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.CreateSongResponse;

import app.muro2.TalreVexApi;

public final class CreateSongCallBack extends MuroApiCallBack<CreateSongResponse> {

    final Uri uri;
    final TalreVexApi.StringCallback callback;

    CreateSongCallBack(Uri uri, TalreVexApi.StringCallback callback) {
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public void onApiSuccess(CreateSongResponse response) {
        String songId = response.getData().getSongId();
        // The same StringCallback is handed on, so on this path only the upload step reports
        // success to the caller.
        MuroRemoteDataSource.INSTANCE.uploadMidiFile(songId, uri, callback);

    }

    @Override
    public void onAnyFailure(String error, Throwable t) {
        // A failure here ends the chain before any upload starts.
        callback.onFailure(error);
    }
}
