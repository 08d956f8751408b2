/*
 * Backs a song settings form. It holds the draft's name, description, public and comment flags,
 * style selection, melody type, tempo, time signature, photo and MIDI URIs, and shows them through
 * bindable fields and one-shot events. setDraft copies an existing draft in, then initData uses
 * the repository callbacks to fetch style categories, the user profile and the song detail as
 * needed. Each callback turns "API_SERVER_ERROR_500" into errorEvent and "API_ACCOUNT_EXPIRY_445"
 * into logout. submitDraft checks the fields in a fixed order and emits the result as a new or
 * edited SongDraft; a new draft with no photo gets a cover drawn from the selected style colors
 * and written to the cache directory.
 */
package app.compose;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.adapter.BaseViewModel;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.EndPointGenerator;
import com.torvofen.muro.talrevex.api.SongDetail;
import com.torvofen.muro.talrevex.api.SongDraft;
import com.torvofen.muro.talrevex.api.SongStyle;
import com.torvofen.muro.talrevex.api.UserProfile;

import app.styles.SingleLiveEvent;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.facebook.login.LoginManager;

public final class ComposeConfigViewModel extends BaseViewModel {
    private static final String TAG = "ComposeConfigViewModel";

    public static final Companion2 Companion = new Companion2(null);

    public static final class Companion2 {
        private Companion2() {
        }

        public Companion2(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    private final Application application;
    private final MuroRepository muroRepository;

    /**
     * Each SingleLiveEvent here carries one value or signal to observers; the request methods and
     * the repository callbacks fire them.
     */
    private final SingleLiveEvent<String> melodyTypeEvent;
    private final ObservableBoolean speedValid;
    private final SingleLiveEvent<Uri> photoUriEvent;
    private final SingleLiveEvent<Void> finishEvent;
    private final SingleLiveEvent<String> songNameEvent;
    private final SingleLiveEvent<Void> deleteEvent;
    private boolean isNewDraft;
    private ObservableField<String> userName;
    private final ObservableField<String> profileName;
    /**
     * The "#" pattern prints the tempo with no fraction digits, so getSpeedText shows 72.4 as
     * "72".
     */
    private final DecimalFormat speedFormat;
    /**
     * Starts at 60, inside the 30 to 240 range that setSpeed accepts.
     */
    private float bpm;
    /**
     * Holds the draft's song id; it is exposed through getSongNameInput. It starts as an empty
     * string, so the null checks in initData, submitDraft and deleteSong only fail if setDraft
     * stored null.
     */
    private final ObservableField<String> songId;
    private final SingleLiveEvent<SongDraft> newDraftEvent;
    private final SingleLiveEvent<SongDraft> editDraftEvent;
    private final ObservableField<SongStyle> songStyle;
    private ObservableField<String> songMelodyType;
    private String songName;
    private Uri photoUri;
    /**
     * Starts false while isPublicLive starts true; setPublic and SupportCategoryCallback.onSuccess
     * copy this flag into isPublicLive to bring the two into line.
     */
    private boolean isPublic;
    private boolean isCommentOpen;
    private String description;
    private Uri midiFileUri;
    private final ObservableBoolean speedValidLive;
    private final ObservableField<String> timeSignature;
    private final ObservableBoolean isPublicLive;
    private final SingleLiveEvent<String> errorEvent;
    private final SingleLiveEvent<Void> logoutEvent;
    private final SingleLiveEvent<Void> saveEvent;
    private final SingleLiveEvent<Integer> errorMessageEvent;
    private final SingleLiveEvent<SongStyle> styleEvent;
    private final SingleLiveEvent<Boolean> blankCheckEvent;
    /**
     * Scratch list that createCoverBitmap rebuilds on every call. It is cleared first, so colors
     * from an earlier cover never carry over.
     */
    private final ArrayList<String> selectedColors;

    public ComposeConfigViewModel(Application context, MuroRepository muroRepository) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(muroRepository, "muroRepository");

        this.application = context;
        this.muroRepository = muroRepository;
        this.speedValid = new ObservableBoolean(true);
        this.photoUriEvent = new SingleLiveEvent<>();
        this.finishEvent = new SingleLiveEvent<>();
        this.songNameEvent = new SingleLiveEvent<>();
        this.deleteEvent = new SingleLiveEvent<>();
        this.isNewDraft = true;
        this.profileName = new ObservableField<>();
        this.speedFormat = new DecimalFormat("#");
        this.bpm = 60.0f;
        this.songId = new ObservableField<>("");
        this.newDraftEvent = new SingleLiveEvent<>();
        this.editDraftEvent = new SingleLiveEvent<>();

        this.songStyle = new ObservableField<>();
        this.userName = new ObservableField<>("");
        this.songMelodyType = new ObservableField<>("");
        this.songName = "";
        this.isCommentOpen = true;
        this.description = "";
        this.speedValidLive = new ObservableBoolean(true);
        this.timeSignature = new ObservableField<>("4/4");
        this.isPublicLive = new ObservableBoolean(true);
        this.errorEvent = new SingleLiveEvent<>();
        this.logoutEvent = new SingleLiveEvent<>();
        this.saveEvent = new SingleLiveEvent<>();
        this.errorMessageEvent = new SingleLiveEvent<>();

        this.melodyTypeEvent = new SingleLiveEvent<>();
        this.styleEvent = new SingleLiveEvent<>();
        this.selectedColors = new ArrayList<>();
        this.blankCheckEvent = new SingleLiveEvent<>();
    }

    /**
     * Copies every field of an existing draft into this model; a null draft leaves all fields
     * unchanged. The name, public, comment and description values go through their setters so
     * bound views are notified. photoUri is set directly, so photoUriEvent does not fire here.
     * isNewDraft is only logged; setNewDraft is what changes it. Call this before initData,
     * because initData reads songStyle and songId to decide what to fetch.
     */
    public final void setDraft(SongDraft songDraft) {
        if (songDraft != null) {
            Log.w(TAG, "isNewDraft = " + isNewDraft);
            this.songId.set(songDraft.getSongId());
            setSongName(songDraft.getSongName());
            setPublic(songDraft.isPublic());
            setCommentOpen(songDraft.isCommentOpen());
            setDescription(songDraft.getDescription());
            this.photoUri = songDraft.getPhotoDataUri();
            this.songStyle.set(songDraft.getSongStyle());
            this.songMelodyType.set(songDraft.getSongMelodyType());
            this.bpm = songDraft.getBpm();
            this.timeSignature.set(songDraft.getTimeSignature());
            this.midiFileUri = songDraft.getMidiFileUri();
        }
    }

    /**
     * Handles the support-category response for initData. It keeps the style that was current when
     * the request started, so an earlier selection survives the refresh.
     */
    public static final class SupportCategoryCallback implements TalreVexApi.SupportCategoriesCallback {
        private final ComposeConfigViewModel viewModel;
        private final SongStyle style;

        public SupportCategoryCallback(SongStyle songStyle, ComposeConfigViewModel composeConfigViewModel) {
            this.viewModel = composeConfigViewModel;
            this.style = songStyle;
        }

        @Override
        public void onFailure(String errorCode) {
            Log.e("ComposeConfigViewModel", "cache support categories fail");
            // Only the two known codes are acted on; any other code is just logged and leaves the
            // style unset.
            if (Intrinsics.areEqual(errorCode, "API_SERVER_ERROR_500")) {
                String message = MuroRepository.factory.getServerErrorMessage();
                this.viewModel.getErrorEvent().setValue(message);
            } else if (Intrinsics.areEqual(errorCode, "API_ACCOUNT_EXPIRY_445")) {
                this.viewModel.logout();
            }
        }

        @Override
        public void onSuccess(List<String> categoryList) {
            Intrinsics.checkNotNullParameter(categoryList, "categoryList");
            Log.i("ComposeConfigViewModel", "cache support categories success");
            SongStyle songStyle = this.style;
            // A previous selection array is reused as is, even if the new list has a different
            // length.
            boolean[] selectedStyle = songStyle != null ? songStyle.getSelectedStyle() : null;
            if (selectedStyle == null) {
                // Without a previous selection, only the last category is selected
                int size = categoryList.size();
                selectedStyle = new boolean[size];
                for (int i = 0; i < size; i++) {
                    // Example: for three categories the array becomes [false, false, true]. An
                    // empty list gives an empty array.
                    selectedStyle[i] = i == categoryList.size() - 1;
                }
            }
            this.viewModel.getSongStyleLive().set(new SongStyle(selectedStyle, categoryList));
            // Re-syncs the bound public flag once the style arrives, because isPublicLive and
            // isPublic can differ before any setPublic call.
            this.viewModel.getPublicLive().set(this.viewModel.isPublic());
        }
    }

    /**
     * Asks the repository to end the session. The three callbacks here also call this when they
     * get "API_ACCOUNT_EXPIRY_445".
     */
    public final void logout() {
        Log.i("ComposeConfigViewModel", "logout");
        this.muroRepository.logout(new TalreVexApi.ActionCallback() {
            @Override
            public void onSuccess() {
                // On success it signs out of the Facebook login, resets the auth token on the
                // shared endpoint generator and then fires logoutEvent, so observers see the
                // session already cleared.
                Log.i("ComposeConfigViewModel", "onLogoutSuccess");
                LoginManager.getInstance().logOut();
                EndPointGenerator.INSTANCE.setAuthToken("");
                ComposeConfigViewModel.this.getLogoutEvent().call();
            }

            @Override
            public void onFailure(String errorCode) {
                Log.e("ComposeConfigViewModel", "onLogoutFail");
                // A logout failure reports only server errors; any other code is just logged and
                // no event fires.
                if (Intrinsics.areEqual(errorCode, "API_SERVER_ERROR_500")) {
                    String message = MuroRepository.factory.getServerErrorMessage();
                    ComposeConfigViewModel.this.getErrorEvent().setValue(message);
                }
            }
        });
    }

    /**
     * Accepts tempo text from the user or from adjustSpeed. A value from 30 to 240 inclusive
     * updates bpm and notifies binding property 7. "75.5" sets 75.5 and marks the speed valid.
     * "250" or "abc" keep the old bpm and set speedValidLive to false.
     */
    public final void setSpeed(String speedString) {
        Intrinsics.checkNotNullParameter(speedString, "speedString");
        boolean valid = false;
        // Input that is not a number leaves the speed unchanged and marks it invalid
        Float speed;
        try {
            speed = Float.parseFloat(speedString);
        } catch (Throwable e) {
            speed = null;
        }

        if (speed != null) {
            float floatValue = speed.floatValue();
            if (30.0f <= floatValue && floatValue <= 240.0f) {
                Float validSpeed = Float.valueOf(floatValue);
                if (validSpeed != null) {
                    this.bpm = validSpeed.floatValue();
                    notifyPropertyChanged(7);
                    valid = true;
                }
            }
        }
        // Runs on every path, so an invalid entry clears the flag and the next valid entry sets it
        // again.
        this.speedValidLive.set(valid);
    }

    public final void setSongName(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.songName = value;
        notifyPropertyChanged(42);
    }

    /**
     * Updates the plain flag, notifies binding property 43 and mirrors the value into
     * isPublicLive, so both kinds of observer stay in step.
     */
    public final void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
        notifyPropertyChanged(43);
        this.isPublicLive.set(this.isPublic);
    }

    /**
     * Loads what the form still lacks. Categories are fetched when there is no style or its
     * category list is empty. The profile and song detail are fetched only while profileName is
     * null, which is the case until a profile response has arrived, so calling this again after
     * that fetches only categories.
     */
    public final void initData() {
        SongStyle style = this.songStyle.get();
        if (style == null || style.getSupportCategoryList().isEmpty()) {
            this.muroRepository.getSupportCategories(new SupportCategoryCallback(style, this));
        }
        if (this.profileName.get() == null) {
            // The profile is requested twice, first with isCached false and then true. Both
            // callbacks write the same field, so whichever answer arrives last wins.
            loadUserProfile(false);
            loadUserProfile(true);
            String id = this.songId.get();
            if (id != null) {
                loadSongDetail(id);
            }
        }
    }

    public final ObservableBoolean getPublicLive() {
        return this.isPublicLive;
    }

    public final SingleLiveEvent<String> getSongNameEvent() {
        return this.songNameEvent;
    }

    public final SingleLiveEvent<Integer> getErrorMessageId() {
        return this.errorMessageEvent;
    }

    public final boolean isCommentOpen() {
        return this.isCommentOpen;
    }

    /**
     * Returns the song id field, not songName; getSongName returns the name itself.
     */
    public final ObservableField<String> getSongNameInput() {
        return this.songId;
    }

    public final ObservableField<String> getMelodyTypeInput() {
        return this.songMelodyType;
    }

    public final String getSongName() {
        return this.songName;
    }

    /**
     * Returns the userName field, which loadSongDetail fills with the server photo URL when there
     * is no local photo.
     */
    public final ObservableField<String> getPhotoUrlLive() {
        return this.userName;
    }

    public final boolean isPublic() {
        return this.isPublic;
    }

    public final ObservableField<SongStyle> getSongStyleLive() {
        return this.songStyle;
    }

    public final SingleLiveEvent<SongDraft> getNewDraftEvent() {
        return this.newDraftEvent;
    }

    public final ObservableField<String> getTimeSignatureLive() {
        return this.timeSignature;
    }

    /**
     * Returns profileName, which loadUserProfile fills. initData's null check and the cover
     * initial both read this field.
     */
    public final ObservableField<String> getUserNameLive() {
        return this.profileName;
    }

    public final boolean isNewDraft() {
        return this.isNewDraft;
    }

    /**
     * The request methods hand the current value, or a bare signal, to observers of the matching
     * event; none of them changes state.
     */
    public final void requestMelodyType() {
        this.melodyTypeEvent.setValue(this.songMelodyType.get());
    }

    public final void requestStyle() {
        this.styleEvent.setValue(this.songStyle.get());
    }

    public final void requestFinish() {
        this.finishEvent.call();
    }

    public final void requestSave() {
        this.saveEvent.call();
    }

    public final void setNewDraft(boolean isNewDraft) {
        this.isNewDraft = isNewDraft;
    }

    public final void setCommentOpen(boolean isCommentOpen) {
        this.isCommentOpen = isCommentOpen;
        notifyPropertyChanged(41);
    }

    public final void setDescription(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.description = value;
        notifyPropertyChanged(13);
    }

    /**
     * Adds the step to the current tempo and runs it through setSpeed's checks. From 60 with v =
     * 5, "65.0" is accepted. From 238 with v = 5, 243 is rejected, bpm stays 238 and
     * speedValidLive turns false.
     */
    public final void adjustSpeed(float v) {
        setSpeed(String.valueOf(this.bpm + v));
    }

    public final void requestSongName() {
        this.songNameEvent.setValue(this.songName);
    }

    /**
     * Formats the stored tempo with the "#" pattern, so the text always has no fractional part.
     */
    public final String getSpeedText() {
        String format = this.speedFormat.format(Float.valueOf(this.bpm));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }

    public final ObservableBoolean getSpeedValidLive() {
        return this.speedValidLive;
    }

    public final SingleLiveEvent<String> getErrorEvent() {
        return this.errorEvent;
    }

    public final SingleLiveEvent<Uri> getPhotoUriEvent() {
        return this.photoUriEvent;
    }

    public final SingleLiveEvent<Void> getFinishEvent() {
        return this.finishEvent;
    }
    public final String getDescription() {
        return this.description;
    }
    /**
     * Stores the picked image and emits it at once, so observers show the new photo.
     */
    public final void setPhotoUri(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.photoUri = uri;
        this.photoUriEvent.setValue(uri);
    }
    public final SingleLiveEvent<Void> getLogoutEvent() {
        return this.logoutEvent;
    }

    public final SingleLiveEvent<Void> getDeleteEvent() {
        return this.deleteEvent;
    }

    public final SingleLiveEvent<SongDraft> getEditDraftEvent() {
        return this.editDraftEvent;
    }

    /**
     * Writes the bitmap as a PNG named "image_" plus the current milliseconds into the app cache
     * directory, so repeated calls use separate files. It returns a file-scheme Uri, or null if
     * opening or writing the file throws an IOException. Other throwables from compress propagate
     * after the stream is closed.
     */
    public final Uri saveBitmapToCache(Bitmap bitmap, Context context) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(context, "context");
        File file = new File(context.getCacheDir(), "image_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            Throwable failure = null;
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            } catch (Throwable th) {
                failure = th;
                throw th;
            } finally {
                // Closes the stream on both paths. If compress already failed, that failure is
                // passed in so it is not lost when the stream is closed.
                CloseableKt.closeFinally(fileOutputStream, failure);
            }
            return Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a SongDraft from the current fields and emits it. Nothing happens, and no error is
     * shown, if the id, style, time signature or melody type field is null.
     */
    public final void submitDraft() {
        String id = this.songId.get();
        SongStyle songStyle = this.songStyle.get();

        String signature = this.timeSignature.get();
        String melodyType = this.songMelodyType.get();

        if (id != null && songStyle != null && signature != null && melodyType != null) {
            SongDraft songDraft = new SongDraft(id, getSongName(), isPublic(), isCommentOpen(), getDescription(), songStyle, this.bpm, signature, this.midiFileUri, melodyType, this.photoUri);

            // The checks run in a fixed order and only the first failure is reported, as a string
            // resource id. A draft with both a blank name and a blank description reports only the
            // name.
            if (songDraft.isSongNameBlank()) {
                this.errorMessageEvent.setValue(Integer.valueOf(R.string.compose_setting_err_msg_blank_song_name));
            } else if (StringsKt.isBlank(songDraft.getDescription())) {
                this.errorMessageEvent.setValue(Integer.valueOf(R.string.compose_setting_err_msg_blank_song_description));
            } else if (songDraft.isSongMelodyTypeBlank()) {
                this.errorMessageEvent.setValue(Integer.valueOf(R.string.compose_setting_err_msg_blank_song_melody_type));
            } else if (songDraft.isStyleSelectNothing()) {
                this.errorMessageEvent.setValue(Integer.valueOf(R.string.compose_setting_err_msg_style_select_nothing));
            } else if (this.isNewDraft) {
                if (songDraft.getPhotoDataUri() == null) {
                    songDraft.setPhotoDataUri(saveBitmapToCache(this.createCoverBitmap(), this.application));
                }
                this.newDraftEvent.setValue(songDraft);

            } else {

                // Edited drafts are emitted as they are, with no cover step.
                this.editDraftEvent.setValue(songDraft);
            }
        }
    }

    /**
     * Draws a 350 by 350 cover. A horizontal gradient is built from the colors of the selected
     * style indices 0 to 10, in index order, and the first letter of the profile name is drawn in
     * the middle. A non-null style must have a selection array of at least 11 entries, or indexing
     * it throws.
     */
    public final Bitmap createCoverBitmap() {
        this.selectedColors.clear();
        SongStyle songStyle = this.songStyle.get();
        String profileName = this.getProfileName();

        for (int i = 0; i < 11; i++) {
            if (songStyle != null) {
                if (songStyle.getSelectedStyle()[i]) {
                    switch (i) {
                        case 0: this.selectedColors.add("#1982C4"); break;
                        case 1: this.selectedColors.add("#3399CC"); break;
                        case 2: this.selectedColors.add("#F8961E"); break;
                        case 3: this.selectedColors.add("#F94144"); break;
                        case 4: this.selectedColors.add("#90BE6D"); break;
                        case 5: this.selectedColors.add("#6A4C93"); break;
                        case 6: this.selectedColors.add("#008CA0"); break;
                        case 7: this.selectedColors.add("#F3722C"); break;
                        case 8: this.selectedColors.add("#43AA8B"); break;
                        case 9: this.selectedColors.add("#F9C74F"); break;
                        case 10: this.selectedColors.add("#BFBFBF"); break;
                    }
                } else {
                    switch (i) {
                        case 0: this.selectedColors.remove("#1982C4"); break;
                        case 1: this.selectedColors.remove("#3399CC"); break;
                        case 2: this.selectedColors.remove("#F8961E"); break;
                        case 3: this.selectedColors.remove("#F94144"); break;
                        case 4: this.selectedColors.remove("#90BE6D"); break;
                        case 5: this.selectedColors.remove("#6A4C93"); break;
                        case 6: this.selectedColors.remove("#008CA0"); break;
                        case 7: this.selectedColors.remove("#F3722C"); break;
                        case 8: this.selectedColors.remove("#43AA8B"); break;
                        case 9: this.selectedColors.remove("#F9C74F"); break;
                        case 10: this.selectedColors.remove("#BFBFBF"); break;
                    }
                }
            }
        }

        // ARGB_8888 gives the bitmap an alpha channel and full color depth before it is compressed
        // to PNG.
        Bitmap createBitmap = Bitmap.createBitmap(350, 350, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
        Log.i("ComposeConfigViewModel", "colorArrayList = " + this.selectedColors);
        ArrayList<String> colors = this.selectedColors;
        // The capacity hint equals the list size, so each parsed color int fills one slot without
        // the list growing.
        Collection<Integer> colorValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(colors, 10));
        Iterator<String> it = colors.iterator();
        while (it.hasNext()) {
            colorValues.add(Color.parseColor(it.next()));
        }
        int[] intArray = CollectionsKt.toIntArray(colorValues);
        // A gradient needs at least two colors
        if (this.selectedColors.size() == 1) {
            intArray = new int[]{Color.parseColor(this.selectedColors.get(0)), Color.parseColor(this.selectedColors.get(0))};
        } else if (this.selectedColors.size() == 0) {
            intArray = new int[]{Color.parseColor("#BFBFBF"), Color.parseColor("#BFBFBF")};
        }
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawColor(Color.parseColor("#FEFEFA"));
        RectF rectF = new RectF(0.0f, 0.0f, canvas.getWidth() - 0.0f, canvas.getHeight() - 0.0f);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // The gradient runs from x = 0 to the full width, with a null positions array so the
        // colors are spread evenly. CLAMP holds the end colors beyond that span.
        paint.setShader(new LinearGradient(0.0f, 0.0f, rectF.width(), 0.0f, intArray, null, Shader.TileMode.CLAMP));
        Paint paint2 = new Paint();
        paint2.setStyle(Paint.Style.FILL);
        paint2.setTextSize(150.0f);
        // -1 is the ARGB int with every bit set, which is opaque white.
        paint2.setColor(-1);
        paint2.setTextAlign(Paint.Align.CENTER);
        canvas.drawRect(rectF, paint);
        Paint.FontMetrics fontMetrics = paint2.getFontMetrics();
        Intrinsics.checkNotNullExpressionValue(fontMetrics, "getFontMetrics(...)");
        float bottom = fontMetrics.bottom;
        // Moves the baseline so the glyph box is centered vertically. With top -140 and bottom 36
        // the offset is (176 / 2) - 36 = 52, so the baseline is 175 + 52 = 227. The box then spans
        // 87 to 263, centered on 175.
        float baselineOffset = ((bottom - fontMetrics.top) / 2) - bottom;
        float centerY = rectF.centerY() + baselineOffset;
        // Only the first character is drawn, so the name must be non-empty when it is non-null.
        // With no profile loaded, the cover carries no letter.
        if (profileName != null) {
            canvas.drawText(String.valueOf(profileName.charAt(0)), rectF.centerX(), centerY, paint2);
        }
        return createBitmap;
    }

    /**
     * Deletes the song with the current id on the server. If the id is null, nothing is sent and
     * no event fires.
     */
    public final void deleteSong() {
        Log.w("ComposeConfigViewModel", "deleteSong: songName = " + getSongName() + ", songId = " + this.songId.get());

        String id = this.songId.get();
        if (id != null) {
            this.muroRepository.deleteSong(id, new TalreVexApi.ActionCallback() {
                @Override
                public void onSuccess() {
                    Log.i("ComposeConfigViewModel", "deleteSong: onSuccess");
                    // deleteEvent fires only after the server confirms, never on failure.
                    ComposeConfigViewModel.this.getDeleteEvent().call();
                }

                @Override
                public void onFailure(String errorCode) {
                    Log.e("ComposeConfigViewModel", "deleteSong: onFail");
                    if (Intrinsics.areEqual(errorCode, "API_SERVER_ERROR_500")) {
                        String message = MuroRepository.factory.getServerErrorMessage();
                        ComposeConfigViewModel.this.getErrorEvent().setValue(message);
                    } else if (Intrinsics.areEqual(errorCode, "API_ACCOUNT_EXPIRY_445")) {
                        ComposeConfigViewModel.this.logout();
                    }
                }
            });
        }
    }

    private final String getProfileName() {
        return this.profileName.get();
    }

    /**
     * Fetches the song's server details. A locally chosen photo takes priority over the server
     * one: it is emitted again through setPhotoUri, and otherwise the server photo URL goes into
     * the field returned by getPhotoUrlLive.
     */
    private final void loadSongDetail(String songId) {
        this.muroRepository.getSongInfo(songId, new TalreVexApi.SongDetailCallback() {
            @Override
            public void onSuccess(SongDetail songDetail) {
                Intrinsics.checkNotNullParameter(songDetail, "songDetail");

                if (ComposeConfigViewModel.this.photoUri != null) {
                    ComposeConfigViewModel composeConfigViewModel = ComposeConfigViewModel.this;

                    Uri uri = composeConfigViewModel.photoUri;
                    Intrinsics.checkNotNull(uri);
                    composeConfigViewModel.setPhotoUri(uri);
                } else {
                    ComposeConfigViewModel.this.getPhotoUrlLive().set(songDetail.getPhotoUrl());
                }
            }

            @Override
            public void onFailure(String errorCode) {
                Log.e("ComposeConfigViewModel", "onGetSongDetailFail");
                // The local photo is emitted again even when the detail request fails, so
                // observers still receive it; the error handling follows.
                if (ComposeConfigViewModel.this.photoUri != null) {
                    ComposeConfigViewModel composeConfigViewModel = ComposeConfigViewModel.this;
                    Uri uri = composeConfigViewModel.photoUri;
                    Intrinsics.checkNotNull(uri);
                    composeConfigViewModel.setPhotoUri(uri);
                }
                if (Intrinsics.areEqual(errorCode, "API_SERVER_ERROR_500")) {
                    String message = MuroRepository.factory.getServerErrorMessage();
                    ComposeConfigViewModel.this.getErrorEvent().setValue(message);
                } else if (Intrinsics.areEqual(errorCode, "API_ACCOUNT_EXPIRY_445")) {
                    ComposeConfigViewModel.this.logout();
                }
            }
        });
    }

    /**
     * Requests the profile, from cache or not as chosen by isCached, and stores the user name in
     * profileName. Once that field is set, initData stops loading the profile and song detail, and
     * createCoverBitmap uses the name's first letter.
     */
    private final void loadUserProfile(boolean isCached) {
        this.muroRepository.getUserProfile(isCached, new TalreVexApi.UserProfileCallback() {
            @Override
            public void onSuccess(UserProfile userProfile) {
                Intrinsics.checkNotNullParameter(userProfile, "userProfile");
                Log.i("ComposeConfigViewModel", "onGetUserProfileSuccess: userProfile = " + userProfile);
                ComposeConfigViewModel.this.getUserNameLive().set(userProfile.getUserName());
            }

            @Override
            public void onFailure(String errorCode) {
                Log.e("ComposeConfigViewModel", "onGetUserProfileFail");
                if (Intrinsics.areEqual(errorCode, "API_SERVER_ERROR_500")) {
                    String message = MuroRepository.factory.getServerErrorMessage();
                    ComposeConfigViewModel.this.getErrorEvent().setValue(message);
                } else if (Intrinsics.areEqual(errorCode, "API_ACCOUNT_EXPIRY_445")) {
                    ComposeConfigViewModel.this.logout();
                }
            }
        });
    }

    public final SingleLiveEvent<SongStyle> getStyleEvent() {
        return this.styleEvent;
    }

    public final SingleLiveEvent<String> getMelodyTypeEvent() {
        return this.melodyTypeEvent;
    }

    public final SingleLiveEvent<Void> getSaveEvent() {
        return this.saveEvent;
    }
}
