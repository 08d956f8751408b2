/*
 * Tests the My compositions tab by walking through real activities under Robolectric against a
 * local backend; each screen is opened from the intent that the previous screen started. Before
 * each test, a new account is signed up and given one song uploaded from twinkle.mid, so the tab
 * starts with that song as its only row. Screen helpers click rows, menus and dialogs and then
 * idle. Backend helpers read the user's song list and fetch a song's MIDI from the server. Notes
 * are compared as ordered pitch lists, read either from a MIDI file or from the composer's note
 * grid in the same order.
 */
package com.torvofen.muro.talrevex.home.mycompose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestBackend.await;
import static testsupport.TestBackend.idle;
import static testsupport.TestBackend.nextStarted;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.leff.midi.MidiFile;
import com.leff.midi.MidiTrack;
import com.leff.midi.event.MidiEvent;
import com.leff.midi.event.NoteOn;
import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.SongDraft;
import com.torvofen.muro.talrevex.api.SongSimple;
import com.torvofen.muro.talrevex.api.SongStyle;
import com.torvofen.muro.talrevex.api.objs.SongListResponse;
import com.torvofen.muro.talrevex.home.HomeActivity;
import com.torvofen.muro.talrevex.home.mycompose.compose.ComposeActivity;
import com.torvofen.muro.talrevex.home.mycompose.config.ComposeConfigActivity;
import com.torvofen.muro.talrevex.home.mycompose.converter.MidiConverterActivity;
import com.torvofen.muro.talrevex.home.mycompose.export.ExportSongActivity;
import com.torvofen.muro.talrevex.home.mycompose.export.size.ExportSizeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.adapter.NotePitch;
import app.databinding.ComposeConfigFragmentBinding;
import app.databinding.ComposeFragmentBinding;
import app.databinding.ExportSongFragBinding;
import app.muro2.MuroRepository;
import app.muro2.TalreVexApi;
import backend.BackendServer;
import testsupport.HomeScreen;
import testsupport.TestBackend;

/**
 * The jobs of the My compositions tab, from the signed-in start: new songs from a MIDI file (picked
 * or shared to the app), an address or a QR code, copying, replacing a melody, the composer's save
 * and draft, export, and the custom-melody request form's tab. Every user starts with one song of
 * their own, Twinkle.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCompositionsTest {
    /**
     * Paths are relative to the working directory of the test run. TWINKLE seeds each account, and
     * ODE_TO_JOY is the file that is picked or compared against.
     */
    private static final File TWINKLE = new File("stubs/standins/backend/seed/midi/twinkle.mid");
    private static final File ODE_TO_JOY = new File("stubs/standins/backend/seed/midi/ode-to-joy.mid");
    /**
     * Passed unchanged to every song list request in mySongs.
     */
    private static final List<String> CODES = List.of("GI20", "MB40", "GI30", "GI30F", "K15", "WG20");
    /**
     * Started once for the class; it supplies the base address and can make its next answer on a
     * path fail.
     */
    private static BackendServer server;
    /**
     * Set afresh before each test, together with the account's mail and the id of its one song.
     */
    private MuroRepository repository;
    private String mail;
    private String songId;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = TestBackend.server();
    }

    @Before
    public void signUpWithOneSong() throws Exception {
        repository = TestBackend.newRepository(RuntimeEnvironment.getApplication());
        mail = "composer" + System.nanoTime() + "@example.test";
        TestBackend.signUp(repository, mail, "secret1");
        // The song is named Twinkle, and the copy test expects the copy's name to end in -copy.
        SongDraft draft = new SongDraft("", "Twinkle", true, true, "A lullaby",
                new SongStyle(new boolean[]{true}, List.of("bed_time")), 90f, "4/4", null, "K15", null);
        AtomicReference<String> created = new AtomicReference<>();
        // The song's file is uploaded from the local twinkle.mid, so its served notes match that
        // file.
        repository.createSong(draft, 8000, Uri.fromFile(TWINKLE.getAbsoluteFile()), new TalreVexApi.StringCallback() {
            @Override
            public void onSuccess(String id) {
                created.set(id);
            }

            @Override
            public void onFailure(String message) {
                throw new AssertionError(message);
            }
        });
        // Blocks until the callback has stored the new song's id.
        songId = await(created);
    }

    @Test
    public void copyingASongSavesTheCopyWithItsNotes() throws Exception {
        HomeActivity home = openMyCompositions();
        songOption(home, R.id.tv_copy_song);
        // Copy starts MidiConverterActivity, which starts the settings screen; open checks the
        // class of each started intent first.
        ComposeConfigActivity settings = open(ComposeConfigActivity.class, nextStarted(open(MidiConverterActivity.class, nextStarted(home))));
        // Passing null and -1 keeps the name and melody type that the settings screen already
        // holds.
        ComposeActivity composer = settingsNext(settings, null, -1);
        // A tap on the title text saves the song, which the draft test also relies on.
        tap(composeBinding(composer).titleText);

        waitFor(() -> mySongs().size() == 2);
        // The copy is whichever of the two songs does not have the original's id.
        SongSimple copy = mySongs().stream().filter(s -> !s.getSongId().equals(songId)).findFirst().get();
        assertEquals("Twinkle-copy", copy.getSongName());
        assertEquals(notes(new MidiFile(TWINKLE)), notes(served(copy.getSongId())));
    }

    @Test
    public void aNewSongFromAMidiFileReachesTheComposerWithItsNotes() throws Exception {
        HomeActivity home = openMyCompositions();
        createOption(home, R.id.tv_create_from_midi);
        MidiConverterActivity converter = pickFile(open(MidiConverterActivity.class, nextStarted(home)), ODE_TO_JOY);

        // Index 2 picks the third entry in the melody type list.
        ComposeActivity composer = settingsNext(open(ComposeConfigActivity.class, nextStarted(converter)), null, 2);
        // With no name entered, the draft takes the picked file's name without its extension.
        assertEquals("ode-to-joy", composer.getViewModel().getSongDraft().getSongName());
        assertEquals(notes(new MidiFile(ODE_TO_JOY)), gridNotes(composer));
    }

    @Test
    public void aMidiFileSharedToTheAppOpensTheConverter() throws Exception {
        Uri file = Uri.fromFile(ODE_TO_JOY.getAbsoluteFile());
        Intent send = new Intent(Intent.ACTION_SEND).setType("audio/midi").putExtra(Intent.EXTRA_STREAM, file);
        // Starting the app with the send intent reaches HomeActivity, which then starts the
        // converter with the file's URI as a string extra.
        HomeActivity home = open(HomeActivity.class, nextStarted(HomeScreen.startedBy(send)));
        Intent converter = nextStarted(home);
        assertEquals(MidiConverterActivity.class.getName(), converter.getComponent().getClassName());
        assertEquals(file.toString(), converter.getStringExtra("midi_import_data"));
    }

    @Test
    public void aNewSongFromAnAddressReachesTheComposerWithItsNotes() throws Exception {
        HomeActivity home = openMyCompositions();
        createOption(home, R.id.tv_create_from_internet);
        // The address is the backend's download path for the seeded song, so the composer should
        // hold Twinkle's notes.
        enterAddress(songAddress());
        MidiConverterActivity converter = open(MidiConverterActivity.class, nextStarted(home));

        // Here both the name and the melody type (index 4) are set on the settings screen.
        ComposeActivity composer = settingsNext(open(ComposeConfigActivity.class, nextStarted(converter)), "From the web", 4);
        assertEquals("From the web", composer.getViewModel().getSongDraft().getSongName());
        assertEquals(notes(new MidiFile(TWINKLE)), gridNotes(composer));
    }

    @Test
    public void replacingASongsMelodySavesTheNewNotes() throws Exception {
        HomeActivity home = openMyCompositions();
        songOption(home, R.id.tv_replace_song);
        dialogView(R.id.tv_replace_from_file).performClick();
        MidiConverterActivity converter = pickFile(open(MidiConverterActivity.class, nextStarted(home)), ODE_TO_JOY);
        // Replacing skips the settings screen: the converter starts the composer directly, keeping
        // the existing song's id.
        ComposeActivity composer = open(ComposeActivity.class, nextStarted(converter));
        assertEquals(songId, composer.getViewModel().getSongDraft().getSongId());
        tap(composeBinding(composer).titleText);

        // Polls the server until its copy of the song has Ode to Joy's notes; a fetch or parse
        // error counts as not yet.
        waitFor(() -> {
            try {
                return notes(served(songId)).equals(notes(new MidiFile(ODE_TO_JOY)));
            } catch (Exception e) {
                return false;
            }
        });
        // There is still one song, because the melody was replaced in place rather than added as a
        // new song.
        assertEquals(1, mySongs().size());
    }

    @Test
    public void aQrCodesAddressOpensTheConverter() throws Exception {
        HomeActivity home = openMyCompositions();
        String address = songAddress();

        createOption(home, R.id.tv_create_from_qr_code);
        Intent scan = nextStarted(home);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // Answers the scan activity with the address under the barcode library's result key.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, address));
        Intent converter = nextStarted(home);
        assertEquals(MidiConverterActivity.class.getName(), converter.getComponent().getClassName());
        assertEquals(address, converter.getStringExtra("midi_string_data"));

        // Replacing by QR code also passes the song's id and the replacing flag to the converter.
        songOption(home, R.id.tv_replace_song);
        dialogView(R.id.tv_replace_from_qr_code).performClick();
        scan = nextStarted(home);
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, address));
        converter = nextStarted(home);
        assertEquals(address, converter.getStringExtra("midi_string_data"));
        assertEquals(songId, converter.getStringExtra("song_id"));
        assertTrue(converter.getBooleanExtra("is_replacing_song", false));
    }

    @Test
    public void exportingFromTheTabMakesTheFilesAndSharesThem() throws Exception {
        HomeActivity home = openMyCompositions();
        songOption(home, R.id.tv_export_song);
        ExportSongActivity export = open(ExportSongActivity.class, nextStarted(home));

        tap(row(export, R.id.rv_export_audio));
        // The shared audio file is read back as MIDI and must carry Twinkle's notes.
        assertEquals(notes(new MidiFile(TWINKLE)), notes(new MidiFile(shared(export, nextStarted(export), "audio/*"))));

        tap(row(export, R.id.rv_export_dxf));
        assertTrue(Files.readString(shared(export, nextStarted(export), "application/x-dxf").toPath()).startsWith("0\nSECTION"));

        tap(row(export, R.id.rv_export_pdf));
        // PDF export first asks for a paper size, and the first size row is tapped.
        ExportSizeActivity size = open(ExportSizeActivity.class, nextStarted(export));
        tap(row(size, R.id.rv_paper_format));
        // The shared file must begin with the PDF signature.
        assertTrue(Files.readString(shared(size, nextStarted(size), "application/pdf").toPath()).startsWith("%PDF"));
    }

    @Test
    public void anExportWhoseSongDetailsFailCanBeTriedAgain() throws Exception {
        HomeActivity home = openMyCompositions();
        songOption(home, R.id.tv_export_song);
        ExportSongActivity export = open(ExportSongActivity.class, nextStarted(home));
        View progress = ((ExportSongFragBinding) DataBindingUtil.findBinding(export.findViewById(R.id.rv_export_audio))).progressBar;

        // The backend fails only the next request for the song's details, with status 500, so a
        // single export attempt fails.
        server.failNext("song_info/" + songId + "/", 500);
        tap(row(export, R.id.rv_export_audio));
        // The hidden progress bar shows that the failed attempt has ended before the next tap.
        waitFor(() -> progress.getVisibility() == View.GONE);
        server.failNext("song_info/" + songId + "/", 500);
        tap(row(export, R.id.rv_export_dxf));
        waitFor(() -> progress.getVisibility() == View.GONE);

        // With no failure queued, the same row now exports, showing that the screen can try again
        // after failures.
        tap(row(export, R.id.rv_export_audio));
        assertEquals(notes(new MidiFile(TWINKLE)), notes(new MidiFile(shared(export, nextStarted(export), "audio/*"))));
    }

    @Test
    public void theRequestFormsTabLoadsTheFormWithTheUsersEmail() throws Exception {
        HomeActivity home = TestBackend.startHome();
        // Waits until the view model holds the account email, which the form address is expected
        // to end with.
        waitFor(() -> !home.getTotalSongViewModel().getEmail().isEmpty());
        home.findViewById(R.id.home_tab_music_request).performClick();
        idle(100);

        // Robolectric's WebView shadow records the last loaded address, which is read here.
        String form = shadowOf((WebView) home.findViewById(R.id.song_request_view)).getLastLoadedUrl();
        assertTrue(form + " for " + mail, form.endsWith("&account_email=" + mail));
    }

    @Test
    public void theComposerSavesAndRestoresItsDraft() throws Exception {
        HomeActivity home = openMyCompositions();
        ComposeActivity composer = editSong(home);
        List<Integer> song = gridNotes(composer);
        // A single tap on the grid must change the notes, checked against the list read before the
        // tap.
        tapGrid(composer);
        List<Integer> edited = gridNotes(composer);
        assertNotEquals(song, edited);

        // A failed save keeps the edit on the device; opened again, the composer offers it.
        server.failNext("manage_my_song/" + songId + "/", 400);
        tap(composeBinding(composer).titleText);
        // A failed save writes the edit under files/localDraft, named by the song id.
        File draft = new File(home.getFilesDir(), "localDraft/" + songId + ".mid");
        waitFor(draft::exists);
        composer.finish();
        // Turned while it offers the draft, the composer offers it again.
        ActivityController<ComposeActivity> turned = editSongScreen(home);
        turned.recreate();
        idle(100);
        composer = turned.get();
        // button1 is the positive button of the dialog that offers the draft; accepting it loads
        // the saved edit into the grid.
        dialogView(android.R.id.button1).performClick();
        idle(100);
        assertEquals(edited, gridNotes(composer));

        tap(composeBinding(composer).titleText);
        // A successful save deletes the local draft, and the server then holds the edited notes.
        waitFor(() -> !draft.exists());
        assertEquals(edited, notes(served(songId)));
    }

    // ---- the path through the screens ----

    private HomeActivity openMyCompositions() throws Exception {
        HomeActivity home = TestBackend.startHome();
        home.findViewById(R.id.home_tab_my_compose).performClick();
        // The list view exists only once the tab's fragment is shown, so the test waits for both
        // the view and a first row.
        waitFor(() -> home.findViewById(R.id.recycler_view) != null && ((RecyclerView) home.findViewById(R.id.recycler_view)).getChildCount() > 0);
        return home;
    }

    private static void createOption(HomeActivity home, int option) throws Exception {
        // The create menu item opens a dialog of creation options, and the chosen option's view is
        // clicked in that dialog.
        shadowOf(home).clickMenuItem(R.id.my_compose_create);
        idle(50);
        dialogView(option).performClick();
        idle(50);
    }

    private static void songOption(HomeActivity home, int option) throws Exception {
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // Uses the first row, which right after setup is the seeded song.
        list.getChildAt(0).findViewById(R.id.iv_more_action).performClick();
        idle(50);
        dialogView(option).performClick();
        idle(50);
    }

    private static ComposeActivity editSong(HomeActivity home) throws Exception {
        return editSongScreen(home).get();
    }

    /**
     * The edit icon starts the converter, which starts the composer. The composer is built from
     * that intent with a controller, so callers can recreate it.
     */
    private static ActivityController<ComposeActivity> editSongScreen(HomeActivity home) throws Exception {
        RecyclerView list = home.findViewById(R.id.recycler_view);
        list.getChildAt(0).findViewById(R.id.iv_edit_song).performClick();
        Intent intent = nextStarted(open(MidiConverterActivity.class, nextStarted(home)));
        assertEquals(ComposeActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ComposeActivity> composer = Robolectric.buildActivity(ComposeActivity.class, intent).setup();
        idle(100);
        return composer;
    }

    /** The system's file picker answers the converter with the file the user picked. */
    private static MidiConverterActivity pickFile(MidiConverterActivity converter, File file) throws Exception {
        Intent picker = nextStarted(converter);
        // The converter must ask through ACTION_OPEN_DOCUMENT, and the result hands back the
        // file's URI as its data.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(converter).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file.getAbsoluteFile())));
        return converter;
    }

    private static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static void enterAddress(String address) throws Exception {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_midi_url)).setText(address);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(50);
    }

    /** Fills in what the song settings screen still asks for and taps Next. */
    private static ComposeActivity settingsNext(ComposeConfigActivity settings, String name, int melodyType) throws Exception {
        ComposeConfigFragmentBinding binding = DataBindingUtil.findBinding(settings.findViewById(R.id.ll_song_title));
        idle(200);
        // The toolbar title confirms that the settings screen is shown before anything is filled
        // in.
        assertEquals(settings.getString(R.string.title_activity_compose_setting), binding.toolbar.getTitle());
        if (name != null) {
            // The same text goes into both the title field and the subtitle field.
            binding.titleInput.setText(name);
            binding.subtitleInput.setText(name);
        }
        if (melodyType >= 0) {
            binding.sectionOne.performClick();
            idle(50);
            // The melody types appear as a list dialog, and clicking by position selects the given
            // index.
            ListView types = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            types.performItemClick(null, melodyType, melodyType);
        }
        shadowOf(settings).clickMenuItem(R.id.btn_compose_setting_next);
        ComposeActivity composer = open(ComposeActivity.class, nextStarted(settings));
        idle(100);
        return composer;
    }

    private static ComposeFragmentBinding composeBinding(ComposeActivity composer) {
        return DataBindingUtil.findBinding(composer.findViewById(R.id.rv_measure_list));
    }

    /** A tap on the first row of the grid's first column. */
    private static void tapGrid(ComposeActivity composer) throws Exception {
        RecyclerView grid = composeBinding(composer).secondList;
        waitFor(() -> grid.getChildCount() > 0);
        View column = grid.getChildAt(0);
        // The touch point is 4 dp across and 18 dp down from the column's corner; at density 2
        // that is 8 and 36 pixels.
        float x = 4 * composer.getResources().getDisplayMetrics().density;
        float y = 18 * composer.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        column.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 20 ms after the down event at the same point, so the view receives a
        // tap.
        column.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
        idle(50);
    }

    private static View row(Activity screen, int list) throws Exception {
        RecyclerView rows = screen.findViewById(list);
        waitFor(() -> rows.getChildCount() > 0);
        return rows.getChildAt(0);
    }

    private static void tap(View view) throws Exception {
        view.performClick();
        idle(50);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup drives the activity through create, start and resume, so its views exist when it
        // is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The file a share sheet offers, after checking the sheet's type; it lies in files/shared. */
    private static File shared(Activity screen, Intent chooser, String type) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(type, send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The last path segment of the shared URI names the file under files/shared.
        File file = new File(new File(screen.getFilesDir(), "shared"), stream.getLastPathSegment());
        assertTrue(file.getPath(), file.isFile());
        return file;
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        // Runs at most 200 rounds of 50 ms each, the ten seconds the message states; the condition
        // is checked once more for the assertion.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle(50);
        }
        assertTrue("waited ten seconds", condition.getAsBoolean());
    }

    // ---- the backend's side ----

    private String songAddress() {
        // This is the same download path that served reads.
        return server.baseUrl() + "songs/file/song/" + songId + "/";
    }

    private List<SongSimple> mySongs() {
        AtomicReference<List<SongSimple>> songs = new AtomicReference<>();
        // Requests page 1 of the user's songs; a failure answer throws from the callback.
        repository.getMySongs(1, CODES, new TalreVexApi.SongListCallback() {
            @Override
            public void onSuccess(SongListResponse response) {
                songs.set(response.getSongList());
            }

            @Override
            public void onFailure(String message) {
                throw new AssertionError(message);
            }
        });
        try {
            return await(songs);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static MidiFile served(String id) throws Exception {
        // Streams the song file from the server and closes the stream once the file is parsed.
        try (InputStream in = new URL(server.baseUrl() + "songs/file/song/" + id + "/").openStream()) {
            return new MidiFile(in);
        }
    }

    /** A file's notes as the composer reads them: pitches in time order, the lower first. */
    private static List<Integer> notes(MidiFile file) {
        List<long[]> events = new ArrayList<>();
        for (MidiTrack track : file.getTracks()) {
            for (MidiEvent event : track.getEvents()) {
                // In MIDI a NoteOn with velocity 0 acts as a note off, so only sounding notes
                // count.
                if (event instanceof NoteOn && ((NoteOn) event).getVelocity() > 0) {
                    // Ticks are scaled to 16 steps per quarter note using integer division. At
                    // resolution 480, ticks 240 and 250 both become step 8, so close onsets share
                    // a step.
                    events.add(new long[]{event.getTick() * 16 / file.getResolution(), ((NoteOn) event).getNoteValue()});
                }
            }
        }
        // Sorts by step, then by ascending pitch, which matches gridNotes sorting each column's
        // pitches.
        events.sort((a, b) -> a[0] != b[0] ? Long.compare(a[0], b[0]) : Long.compare(a[1], b[1]));
        List<Integer> notes = new ArrayList<>();
        events.forEach(e -> notes.add((int) e[1]));
        return notes;
    }

    private static List<Integer> gridNotes(ComposeActivity composer) {
        List<Integer> notes = new ArrayList<>();
        for (HashSet<NotePitch> column : composer.getViewModel().getNoteGrid()) {
            // Each column's pitches are sorted ascending and appended column by column, so the
            // list lines up with the one notes builds.
            column.stream().map(NotePitch::getNoteNumber).sorted().forEach(notes::add);
        }
        return notes;
    }
}
