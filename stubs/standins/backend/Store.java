/*
 * Holds the in-memory state of one run, filled at construction from seed.json in the given
 * directory: settings, categories and push defaults first, then users, songs, packages and
 * comments, in that order because later entries point at earlier ones by email or slug. Users,
 * songs, packages and comments all draw their ids from the one nextId counter, so no id repeats
 * across kinds. A seed entry that names an unknown email or slug makes the lookup give null and
 * the constructor throw, and setMidi throws on a file that does not parse as MIDI. Tokens are 40
 * hex characters stamped to expire 24 hours after issue, and uploads are kept only in the media
 * map.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** The stand-in's state for one run: everything the routes store and read back, plus the seed. */
final class Store {
    static final long TOKEN_LIFETIME = 24 * 3600_000L;

    static final class User {
        int id;
        String email, password, type, lang = "", country = "";
        String name = "", photo = "", website = "", description = "", location = "";
        String activeCode, resetCode, deleteToken, mqttPassword, currentDevice = "";
        boolean active, agreePolicy;
        final Set<Integer> following = new LinkedHashSet<>();
        final Map<String, Boolean> push = new HashMap<>();
        final Set<String> pushIds = new LinkedHashSet<>();
        final List<String> unpairedFrom = new ArrayList<>();
    }

    static final class Song {
        String id, name, description = "", code, source = "user", slug, shareCode, hash = "", photo = "";
        int owner, time;
        boolean isPublic, commentOpen;
        List<String> categories = new ArrayList<>();
        byte[] midi;
        final Set<Integer> likes = new LinkedHashSet<>(), dislikes = new LinkedHashSet<>();
        final List<Long> listens = new ArrayList<>();
        int listenTotal;
        final List<String> reports = new ArrayList<>();
    }

    static final class Comment {
        String id, songId, content;
        int user;
    }

    static final class Pkg {
        String id, name, type = "normal", photo = "", deviceSn;
        int owner;
        boolean publish;
        final List<String> songs = new ArrayList<>();
        /** follower user id -> when they followed */
        final Map<Integer, Long> followers = new LinkedHashMap<>();
    }

    static final class Device {
        String sn, name, version, status = "online", ssid = "", offlinePkg, customPkg;
        // defaults as DeviceSettingViewModel starts them
        int motorSpeed = 85, motorAftTime = 1, dstOffsetMinutes = 60;
        boolean dstEnabled, checkFirmware, offlineChanged;
        final Set<Integer> users = new LinkedHashSet<>();
    }

    static final class Alarm {
        String id, name, atTime, repeatMode, playMode, packageId;
        int user, gmtOffset;
        List<String> weekDays = new ArrayList<>();
        boolean launch;
    }

    static final class Token {
        int user;
        long expires;
    }

    static final class Media {
        final byte[] data;
        final String type;

        Media(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Song> songs = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final Map<String, Pkg> pkgs = new LinkedHashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    final Map<String, Alarm> alarms = new LinkedHashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, Media> media = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    String appVersion, firmwareLatest, firmwareInitial, deviceModel;
    /** The music-box stand-in, told of bound devices and started updates; null when none runs. */
    volatile BackendServer.Boxes boxes;
    final List<String> categories = new ArrayList<>();
    /** push config defaults: {name, key, category, value} */
    final List<Object[]> pushDefaults = new ArrayList<>();

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    /** A random string of n characters from the given alphabet. */
    String random(int n, String alphabet) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    String hex(int n) {
        return random(n, "0123456789abcdef");
    }

    static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    User userByEmail(String email) {
        if (email == null) {
            return null;
        }
        String e = email.trim().toLowerCase(Locale.ROOT);
        return users.values().stream().filter(u -> u.email.equals(e)).findFirst().orElse(null);
    }

    User newUser(String email, String password, String type, boolean active) {
        User u = new User();
        u.id = nextId++;
        u.email = email.trim().toLowerCase(Locale.ROOT);
        // A new account is named after its address's local part until the user renames it.
        u.name = u.email.split("@")[0];
        u.password = password;
        u.type = type;
        u.active = active;
        u.mqttPassword = hex(16);
        users.put(u.id, u);
        return u;
    }

    String issueToken(User u) {
        String t = hex(40);
        Token tok = new Token();
        tok.user = u.id;
        tok.expires = System.currentTimeMillis() + TOKEN_LIFETIME;
        tokens.put(t, tok);
        return t;
    }

    /** Stores an upload under media/ and returns its path relative to the API base. */
    String putMedia(byte[] data, String type, String ext) {
        String name = "media/" + hex(16) + ext;
        media.put(name, new Media(data, type));
        return name;
    }

    /** Sets a song's MIDI: content hash, length in seconds. Throws if it is no MIDI file. */
    void setMidi(Song s, byte[] data) {
        Midi midi = Midi.parse(data);
        s.midi = data;
        s.hash = md5(data);
        s.time = (int) Math.round(midi.seconds());
    }

    Pkg newPkg(int owner, String name, boolean publish, String type) {
        Pkg p = new Pkg();
        p.id = newId();
        p.owner = owner;
        p.name = name;
        p.publish = publish;
        p.type = type;
        pkgs.put(p.id, p);
        return p;
    }

    // ---- seed ----

    Store(Path dir) throws IOException {
        JsonObject seed = JsonParser.parseString(Files.readString(dir.resolve("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        appVersion = seed.get("appVersion").getAsString();
        JsonObject fw = seed.getAsJsonObject("firmware");
        firmwareLatest = fw.get("latest").getAsString();
        firmwareInitial = fw.get("initial").getAsString();
        deviceModel = fw.get("model").getAsString();
        seed.getAsJsonArray("categories").forEach(c -> categories.add(c.getAsString()));
        for (JsonElement e : seed.getAsJsonArray("pushConfigs")) {
            JsonObject o = e.getAsJsonObject();
            pushDefaults.add(new Object[]{str(o, "name"), str(o, "key"), str(o, "category"), o.get("value").getAsBoolean()});
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(str(o, "email"), str(o, "password"), "T", true);
            u.name = str(o, "name");
            u.website = str(o, "website");
            u.description = str(o, "description");
            u.location = str(o, "location");
            u.agreePolicy = true;
        }
        Map<String, Song> bySlug = new HashMap<>();
        for (JsonElement e : seed.getAsJsonArray("songs")) {
            JsonObject o = e.getAsJsonObject();
            Song s = new Song();
            s.id = newId();
            s.owner = userByEmail(str(o, "owner")).id;
            s.slug = str(o, "slug");
            s.name = str(o, "name");
            s.description = str(o, "description");
            s.code = str(o, "code");
            s.source = str(o, "source");
            s.isPublic = true;
            s.commentOpen = true;
            o.getAsJsonArray("categories").forEach(c -> s.categories.add(c.getAsString()));
            setMidi(s, Files.readAllBytes(dir.resolve(str(o, "midi"))));
            s.listenTotal = o.get("listenTimes").getAsInt();
            for (JsonElement l : arr(o, "likedBy")) {
                s.likes.add(userByEmail(l.getAsString()).id);
            }
            songs.put(s.id, s);
            bySlug.put(s.slug, s);
        }
        for (JsonElement e : seed.getAsJsonArray("packages")) {
            JsonObject o = e.getAsJsonObject();
            Pkg p = newPkg(userByEmail(str(o, "owner")).id, str(o, "name"), o.get("isPublish").getAsBoolean(), str(o, "type"));
            arr(o, "songs").forEach(x -> p.songs.add(bySlug.get(x.getAsString()).id));
            arr(o, "followers").forEach(x -> p.followers.put(userByEmail(x.getAsString()).id, 0L));
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            Comment c = new Comment();
            c.id = newId();
            c.songId = bySlug.get(str(o, "song")).id;
            c.user = userByEmail(str(o, "user")).id;
            c.content = str(o, "content");
            comments.put(c.id, c);
        }
        log("seed loaded from " + dir + ": " + users.size() + " users, " + songs.size() + " songs, " + pkgs.size() + " packages");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }
}
