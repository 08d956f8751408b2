/*
 * Extracts the song id from a SongIdResponse for a Kotlin success lambda. A response whose id is
 * null is turned into a failure, so onSuccess is not reached in that case. Request failures pass
 * just their message.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.SongIdResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SongIdCallback extends MuroApiCallBack<SongIdResponse> {

    final Function1<String, Unit> onSuccess;
    final Function1<String, Unit> onFailure;


    SongIdCallback(Function1<? super String, Unit> onSuccess, Function1<? super String, Unit> onFailure) {
        this.onSuccess = (Function1<String, Unit>) onSuccess;
        this.onFailure = (Function1<String, Unit>) onFailure;
    }

    @Override
    public void onApiSuccess(SongIdResponse songIdResponse) {
        if (songIdResponse.getSongId() != null) {
            this.onSuccess.invoke(songIdResponse.getSongId());
        } else {
            // This fixed text reaches the same onFailure as transport errors, so listeners can
            // tell the two apart only by the string.
            this.onFailure.invoke("return songId is null");
        }
    }

    @Override
    public void onAnyFailure(String message, Throwable error) {
        this.onFailure.invoke(message);
    }
}
