package backend;

import backend.BackendServer.Ctx;
import backend.BackendServer.Part;
import backend.BackendServer.Raw;
import backend.Store.Alarm;
import backend.Store.Comment;
import backend.Store.Device;
import backend.Store.Pkg;
import backend.Store.Song;
import backend.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static backend.BackendServer.envelope;
import static backend.BackendServer.fail;
import static backend.BackendServer.map;
import static backend.BackendServer.page;

/** Every route the app reaches, grouped by area. */
final class Routes {
    interface Handler {
        Object run(Ctx c) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.pattern = path.split("/");
            this.auth = auth;
            this.handler = handler;
        }

        long params() {
            return Stream.of(pattern).filter(s -> s.startsWith("{")).count();
        }
    }

    static final List<String> CODES = List.of("GI20", "MB40", "GI30", "GI30F", "K15", "WG20");
    static final String DIGITS = "0123456789", ALNUM = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
    static final long DAY = 24 * 3600_000L;

    private final List<Route> routes = new ArrayList<>();
    private final Store st;

    Routes(Store st) {
        this.st = st;
        account();
        social();
        library();
        songs();
        packages();
        device();
        alarms();
        files();
        // where a literal segment and a {param} could both match, the literal route wins
        routes.sort(Comparator.comparingLong(Route::params));
    }

    private void noAuth(String method, String path, Handler h) {
        routes.add(new Route(method, path, false, h));
    }

    private void auth(String method, String path, Handler h) {
        routes.add(new Route(method, path, true, h));
    }

    @SuppressWarnings("unchecked")
    Object dispatch(Ctx c, List<String> segs) throws Exception {
        boolean pathKnown = false;
        for (Route r : routes) {
            if (r.pattern.length != segs.size()) {
                continue;
            }
            List<String> params = new ArrayList<>();
            boolean ok = true;
            for (int i = 0; i < segs.size() && ok; i++) {
                if (r.pattern[i].startsWith("{")) {
                    params.add(segs.get(i));
                } else {
                    ok = r.pattern[i].equals(segs.get(i));
                }
            }
            if (!ok) {
                continue;
            }
            pathKnown = true;
            if (!r.method.equals(c.method)) {
                continue;
            }
            c.params = params;
            if (r.auth) {
                c.user = authenticate(c);
            }
            Object out = r.handler.run(c);
            return out instanceof Raw ? out : envelope((Map<String, Object>) out);
        }
        throw pathKnown ? fail(405, "method not allowed") : fail(404, "not found");
    }

    /** Authorization: JWT <token>. Unknown or expired: 401 (the app refreshes). Account gone: 445. */
    private User authenticate(Ctx c) {
        String t = Objects.requireNonNullElse(c.headers.getFirst("Authorization"), "").trim();
        if (t.regionMatches(true, 0, "JWT ", 0, 4)) {
            t = t.substring(4).trim();
        }
        Store.Token tok = st.tokens.get(t);
        if (tok == null || tok.expires < System.currentTimeMillis()) {
            throw fail(401, "authentication token is missing, invalid or expired");
        }
        User u = st.users.get(tok.user);
        if (u == null) {
            throw fail(445, "account no longer exists");
        }
        return u;
    }

    // ---- auth and account ----

    private void account() {
        noAuth("POST", "token_auth/", c -> {
            String type = Objects.requireNonNullElse(c.s("accountType"), "T");
            User u = st.userByEmail(c.need("email"));
            if (u == null) {
                throw fail(400, "account does not exist");
            }
            if (!u.type.equals(type)) {
                throw fail(400, "this account signs in with account type " + u.type);
            }
            if (type.equals("T")) {
                if (u.password == null || !u.password.equals(c.s("password"))) {
                    throw fail(400, "email or password is wrong");
                }
                if (!u.active) {
                    throw fail(400, "account is not activated");
                }
            } else {
                c.need("token"); // a Google/Facebook token: trusted as given by this stand-in
            }
            locale(u, c);
            return map("token", st.issueToken(u), "deviceSn", u.currentDevice);
        });
        noAuth("POST", "user/", c -> {
            String email = c.need("email"), type = Objects.requireNonNullElse(c.s("accountType"), "T");
            if (!List.of("T", "G", "F").contains(type)) {
                throw fail(400, "unknown accountType");
            }
            if (st.userByEmail(email) != null) {
                throw fail(400, "this email is already registered");
            }
            boolean mail = type.equals("T");
            User u = st.newUser(email, mail ? c.need("password") : null, type, !mail);
            locale(u, c);
            if (mail) {
                newActiveCode(u);
            }
            return null;
        });
        noAuth("POST", "user/active_account/", c -> {
            User u = userByMail(c.need("email"));
            if (!u.active) {
                if (u.activeCode == null || !u.activeCode.equals(c.s("token"))) {
                    throw fail(400, "activation code is wrong");
                }
                u.active = true;
                u.activeCode = null;
            }
            return null;
        });
        noAuth("POST", "user/resent_email/{mail}/", c -> {
            User u = userByMail(c.p(0));
            if (u.active) {
                throw fail(400, "account is already activated");
            }
            newActiveCode(u);
            return null;
        });
        noAuth("POST", "user/type_conflict/", c -> {
            User u = userByMail(c.need("email"));
            String type = c.need("newType");
            if (!List.of("T", "G", "F").contains(type)) {
                throw fail(400, "unknown newType");
            }
            u.type = type;
            u.active |= !type.equals("T");
            return null;
        });
        noAuth("GET", "user/detect_email/", c -> {
            String email = c.q("email");
            if (email == null) {
                throw fail(400, "email is required");
            }
            User u = st.userByEmail(email);
            return map("isUsed", u != null, "accountType", u == null ? null : u.type);
        });
        noAuth("GET", "user/get_user_active_status/{email}/", c -> map("data", map("isActive", userByMail(c.p(0)).active)));
        noAuth("POST", "user/request_reset_password/{mail}/", c -> {
            User u = userByMail(c.p(0));
            u.resetCode = st.random(6, DIGITS);
            Store.log("password reset code for " + u.email + ": " + u.resetCode);
            return null;
        });
        noAuth("POST", "user/send_verify_code_and_new_password/", c -> {
            User u = userByMail(c.need("email"));
            if (u.resetCode == null || !u.resetCode.equals(c.s("verifyCode"))) {
                throw fail(400, "verify code is wrong");
            }
            u.password = c.need("password");
            u.resetCode = null;
            return null;
        });
        noAuth("POST", "user/guest/", c -> {
            User u = st.newUser("guest-" + st.hex(10) + "@guest.invalid", st.random(12, ALNUM), "T", true);
            locale(u, c);
            return map("data", map("email", u.email, "password", u.password));
        });
        noAuth("POST", "token_refresh/", c -> {
            String t = c.need("token").trim();
            if (t.startsWith("JWT ")) {
                t = t.substring(4).trim();
            }
            Store.Token tok = st.tokens.get(t);
            if (tok == null || !st.users.containsKey(tok.user)) {
                throw fail(400, "token cannot be refreshed");
            }
            return map("token", st.issueToken(st.users.get(tok.user)));
        });
        auth("PUT", "user/", c -> {
            User u = c.user;
            String name = c.s("name");
            if (name != null) {
                if (name.isBlank() || nameUsed(name, u)) {
                    throw fail(400, name.isBlank() ? "name is required" : "this name is already used");
                }
                u.name = name.trim();
            }
            u.description = Objects.requireNonNullElse(c.s("description"), u.description);
            u.website = Objects.requireNonNullElse(c.s("website"), u.website);
            u.location = Objects.requireNonNullElse(c.s("location"), u.location);
            u.agreePolicy = Objects.requireNonNullElse(c.b("isAgreePolicy"), u.agreePolicy);
            return null;
        });
        auth("GET", "user/detect_name/", c -> {
            String name = c.q("name");
            if (name == null || name.isBlank()) {
                throw fail(400, "name is required");
            }
            return map("isUsed", nameUsed(name, c.user));
        });
    }

    private void newActiveCode(User u) {
        u.activeCode = st.random(6, DIGITS);
        Store.log("activation code for " + u.email + ": " + u.activeCode);
    }

    private void locale(User u, Ctx c) {
        u.lang = Objects.requireNonNullElse(c.s("lang"), u.lang);
        u.country = Objects.requireNonNullElse(c.s("country"), u.country);
    }

    private boolean nameUsed(String name, User me) {
        return st.users.values().stream().anyMatch(u -> u != me && u.name.equalsIgnoreCase(name.trim()));
    }

    // ---- profile, social and push ----

    private void social() {
        auth("GET", "user/", c -> map("data", profile(c.user, c)));
        auth("GET", "user/user_profile/{userId}/", c -> {
            User u = user(c.p(0));
            List<Song> collected = collected(u, c);
            return map("data", map("userId", String.valueOf(u.id), "name", u.name, "photoUrl", c.url(u.photo),
                    "followerCount", followers(u).size(), "followingCount", u.following.size(),
                    "songsCollectedCount", collected.size(), "isAlreadyFollowing", c.user.following.contains(u.id),
                    "website", u.website, "description", u.description, "location", u.location,
                    "publicSongs", songList(page(publicSongsOf(u, c), 1), c).get("data"),
                    "publishPackages", pkgList(page(publishedPkgsOf(u), 1), c.codes(), c).get("data")));
        });
        auth("POST", "upload/upload_photo/", c -> {
            Part p = c.file();
            c.user.photo = st.putMedia(p.data, p.type, ext(p.fileName, ".jpg"));
            return map("photoUrl", c.url(c.user.photo));
        });
        auth("POST", "user/reset_password/", c -> {
            if (c.user.password == null || !c.user.password.equals(c.s("oldPassword"))) {
                throw fail(400, "old password is wrong");
            }
            c.user.password = c.need("newPassword");
            return null;
        });
        auth("GET", "user/delete_token/", c -> {
            c.user.deleteToken = st.hex(24);
            return map("data", map("deleteToken", c.user.deleteToken));
        });
        auth("DELETE", "user/delete_my_account/", c -> {
            if (c.user.deleteToken == null || !c.user.deleteToken.equals(c.s("deleteToken"))) {
                throw fail(400, "delete token is wrong");
            }
            deleteUser(c.user);
            return null;
        });
        auth("POST", "user/follow_user/", c -> {
            User u = user(c.need("userId"));
            if (u == c.user) {
                throw fail(400, "you cannot follow yourself");
            }
            if (!c.user.following.remove(u.id)) {
                c.user.following.add(u.id);
            }
            return null;
        });
        auth("GET", "user/followers/{userId}/{page}/", c -> members(page(followers(user(c.p(0))), c.page(1)), c));
        auth("GET", "user/following/{userId}/{page}/", c -> members(page(
                user(c.p(0)).following.stream().map(st.users::get).collect(Collectors.toList()), c.page(1)), c));
        auth("GET", "user/public_songs/{userId}/{page}/", c -> songList(page(publicSongsOf(user(c.p(0)), c), c.page(1)), c));
        auth("GET", "user/songs_collected/{userId}/{page}/", c -> songList(page(collected(user(c.p(0)), c), c.page(1)), c));
        auth("GET", "user/publish_packages/{userId}/{page}/", c -> pkgList(page(publishedPkgsOf(user(c.p(0))), c.page(1)), c.codes(), c));
        auth("GET", "user/push_notification_configs/", c -> page(st.pushDefaults.stream()
                .map(d -> map("name", d[0], "key", d[1], "category", d[2], "value", c.user.push.getOrDefault((String) d[1], (Boolean) d[3])))
                .collect(Collectors.toList()), 1));
        auth("PUT", "user/push_notification_configs/", c -> {
            String key = c.need("key");
            if (st.pushDefaults.stream().noneMatch(d -> d[1].equals(key))) {
                throw fail(400, "unknown push notification key");
            }
            Boolean value = c.b("value");
            if (value == null) {
                throw fail(400, "value is required");
            }
            c.user.push.put(key, value);
            return null;
        });
        auth("POST", "push/register/", c -> {
            c.user.pushIds.add(c.need("channel") + ":" + c.need("registrationId"));
            return null;
        });
        auth("POST", "push/unregister/", c -> {
            c.user.pushIds.remove(c.need("channel") + ":" + c.need("registrationId"));
            return null;
        });
    }

    private Map<String, Object> profile(User u, Ctx c) {
        return map("userId", String.valueOf(u.id), "name", u.name, "photoUrl", c.url(u.photo),
                "packageCount", st.pkgs.values().stream().filter(p -> p.owner == u.id && p.type.equals("normal")).count(),
                "requestSongCount", 0, "followCount", u.following.size(),
                "composeSongCount", st.songs.values().stream().filter(s -> s.owner == u.id).count(),
                "deviceSn", u.currentDevice, "isAgreePolicy", u.agreePolicy, "userData", "", "accountType", u.type,
                "isResetPassword", false, "email", u.email, "website", u.website, "description", u.description,
                "location", u.location);
    }

    private List<User> followers(User u) {
        return st.users.values().stream().filter(x -> x.following.contains(u.id)).collect(Collectors.toList());
    }

    private Map<String, Object> member(User u, Ctx c) {
        return map("photoUrl", c.url(u.photo), "name", u.name, "userId", String.valueOf(u.id));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> members(Map<String, Object> page, Ctx c) {
        page.put("data", ((List<User>) page.get("data")).stream().map(u -> member(u, c)).collect(Collectors.toList()));
        return page;
    }

    private void deleteUser(User u) {
        new ArrayList<>(st.songs.values()).stream().filter(s -> s.owner == u.id).forEach(this::deleteSong);
        new ArrayList<>(st.pkgs.values()).stream().filter(p -> p.owner == u.id && p.deviceSn == null).forEach(this::deletePkg);
        st.alarms.values().removeIf(a -> a.user == u.id);
        st.comments.values().removeIf(x -> x.user == u.id);
        st.users.values().forEach(x -> x.following.remove(u.id));
        st.pkgs.values().forEach(p -> p.followers.remove(u.id));
        st.songs.values().forEach(s -> {
            s.likes.remove(u.id);
            s.dislikes.remove(u.id);
        });
        st.devices.values().forEach(d -> d.users.remove(u.id));
        st.users.remove(u.id);
    }

    // ---- home library and browsing ----

    private void library() {
        auth("GET", "user/get_app_version/", c -> map("android_version", st.appVersion));
        auth("GET", "main/main_page_resource/", c -> {
            Map<String, Object> last = page(latest("user", c), 1), mbm = page(latest("mbm", c), 1), hot = page(ranking(c), 1);
            List<Song> byListens = visibleSongs(c).filter(s -> s.isPublic)
                    .sorted(Comparator.comparingInt((Song s) -> -s.listenTotal)).limit(BackendServer.PAGE_SIZE).collect(Collectors.toList());
            List<Pkg> byFollowers = publicPkgs().sorted(Comparator.comparingInt((Pkg p) -> -p.followers.size()))
                    .limit(BackendServer.PAGE_SIZE).collect(Collectors.toList());
            return map("last_list", songList(last, c).get("data"), "last_list_total_page", last.get("totalPage"),
                    "mbm_last_list", songList(mbm, c).get("data"), "mbm_last_list_total_page", mbm.get("totalPage"),
                    "hot_list", byListens.stream().map(s -> songSimple(s, c)).collect(Collectors.toList()),
                    "categories_list", st.categories,
                    "hot_package_list", byFollowers.stream().map(p -> pkgSimple(p, c.codes(), c)).collect(Collectors.toList()),
                    "order", List.of("24H_hot_song_list", "last_list", "mbm_last_list", "7D_hot_package_list", "categories_list"),
                    "24H_hot_song_list", hotSongs(hot, c).get("data"), "24H_hot_song_list_total_page", hot.get("totalPage"),
                    "7D_hot_package_list", hotPkgs(page(pkgRanking(7 * DAY), 1), 7 * DAY, c).get("data"));
        });
        auth("GET", "main/main_page_resource/{category}/", c -> map("data", visibleSongs(c)
                .filter(s -> s.isPublic && s.categories.contains(c.p(0))).sorted(NEWEST)
                .map(s -> songSimple(s, c)).collect(Collectors.toList())));
        auth("GET", "songs/24H_ranking_song/", c -> hotSongs(page(ranking(c), 1), c));
        auth("GET", "songs/last/", c -> songList(page(latest("user", c), 1), c));
        auth("GET", "songs/mbm_last/", c -> songList(page(latest("mbm", c), 1), c));
        auth("GET", "songs/public_songs/{page}/", c -> songList(page(latest("user", c), c.page(0)), c));
        auth("GET", "songs/mbm_public_songs/{page}/", c -> songList(page(latest("mbm", c), c.page(0)), c));
        auth("GET", "songs/ranking_songs/{page}/", c -> songList(page(ranking(c), c.page(0)), c));
        auth("GET", "packages/24H_ranking_package/", c -> hotPkgs(page(pkgRanking(DAY), 1), DAY, c));
    }

    static final Comparator<Song> NEWEST = Comparator.comparingInt((Song s) -> -Integer.parseInt(s.id));

    /** Songs passing the ?code= filter that the caller may see: public ones and their own. */
    private Stream<Song> visibleSongs(Ctx c) {
        return st.songs.values().stream().filter(s -> codeOk(s, c.codes()) && (s.isPublic || s.owner == c.user.id));
    }

    private static boolean codeOk(Song s, List<String> codes) {
        return codes == null || codes.contains(s.code);
    }

    private List<Song> latest(String source, Ctx c) {
        return visibleSongs(c).filter(s -> s.isPublic && s.source.equals(source)).sorted(NEWEST).collect(Collectors.toList());
    }

    private static long since(java.util.Collection<Long> times, long window) {
        long from = System.currentTimeMillis() - window;
        return times.stream().filter(t -> t >= from).count();
    }

    /** Public songs by listens in the last 24 h, then by all listens. */
    private List<Song> ranking(Ctx c) {
        return visibleSongs(c).filter(s -> s.isPublic).sorted(Comparator.comparingLong((Song s) -> -since(s.listens, DAY))
                .thenComparingInt(s -> -s.listenTotal).thenComparing(NEWEST)).collect(Collectors.toList());
    }

    private Stream<Pkg> publicPkgs() {
        return st.pkgs.values().stream().filter(p -> p.publish && p.type.equals("normal"));
    }

    /** Public packages by new follows within the window, then by all followers. */
    private List<Pkg> pkgRanking(long window) {
        return publicPkgs().sorted(Comparator.comparingLong((Pkg p) -> -since(p.followers.values(), window))
                .thenComparingInt(p -> -p.followers.size())).collect(Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> hotSongs(Map<String, Object> page, Ctx c) {
        page.put("data", ((List<Song>) page.get("data")).stream()
                .map(s -> map("count", since(s.listens, DAY), "song", songSimple(s, c))).collect(Collectors.toList()));
        return page;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> hotPkgs(Map<String, Object> page, long window, Ctx c) {
        page.put("data", ((List<Pkg>) page.get("data")).stream()
                .map(p -> map("count", since(p.followers.values(), window), "package", pkgSimple(p, c.codes(), c)))
                .collect(Collectors.toList()));
        return page;
    }

    // ---- songs, search ----

    private void songs() {
        auth("GET", "songs/song_info/{songId}/", c -> map("data", songDetail(songOrHash(c.p(0)), c)));
        auth("POST", "songs/manage_like/song/{songId}/", c -> {
            Song s = song(c.p(0));
            if (!s.likes.remove(c.user.id)) {
                s.likes.add(c.user.id);
                s.dislikes.remove(c.user.id);
            }
            return prefer(s, c, true);
        });
        auth("POST", "songs/manage_dislike/song/{songId}/", c -> {
            Song s = song(c.p(0));
            if (!s.dislikes.remove(c.user.id)) {
                s.dislikes.add(c.user.id);
                s.likes.remove(c.user.id);
            }
            return prefer(s, c, true);
        });
        auth("GET", "songs/personal_meta/{songId}/", c -> prefer(song(c.p(0)), c, false));
        auth("POST", "songs/listen_times/add/{songId}/", c -> {
            Song s = song(c.p(0));
            s.listens.add(System.currentTimeMillis());
            s.listenTotal++;
            return null;
        });
        auth("POST", "songs/report_song/{songId}/", c -> {
            song(c.p(0)).reports.add(c.user.id + ": " + c.need("reason"));
            return null;
        });
        auth("POST", "songs/get_songid_from_hash/{hashCode}/", c -> map("songId", byHash(c.p(0)).id));
        auth("GET", "songs/library_song/{songSlug}/", c -> map("data", map("songId",
                st.songs.values().stream().filter(s -> c.p(0).equals(s.slug)).findFirst()
                        .orElseThrow(() -> fail(404, "song not found")).id)));
        auth("GET", "songs/shared_song/{shareCode}/", c -> map("data", map("songId",
                st.songs.values().stream().filter(s -> c.p(0).equals(s.shareCode)).findFirst()
                        .orElseThrow(() -> fail(404, "share code not found")).id)));
        auth("GET", "songs/share_code/song/{songId}/", c -> {
            Song s = song(c.p(0));
            if (s.shareCode == null) {
                throw fail(404, "this song has no share code");
            }
            return map("share_code", s.shareCode);
        });
        auth("POST", "songs/share_code/song/{songId}/", c -> {
            Song s = ownSong(c);
            if (s.shareCode == null) {
                s.shareCode = st.random(8, ALNUM);
            }
            return map("share_code", s.shareCode);
        });
        auth("DELETE", "songs/share_code/song/{songId}/", c -> {
            ownSong(c).shareCode = null;
            return null;
        });
        auth("GET", "comments/{songId}/{page}/", c -> {
            Song s = song(c.p(0));
            List<Comment> all = st.comments.values().stream().filter(x -> x.songId.equals(s.id))
                    .sorted(Comparator.comparingInt((Comment x) -> -Integer.parseInt(x.id))).collect(Collectors.toList());
            Map<String, Object> page = page(all, c.page(1));
            page.put("data", ((List<?>) page.get("data")).stream().map(o -> {
                Comment x = (Comment) o;
                User u = st.users.get(x.user);
                return map("id", x.id, "userId", String.valueOf(x.user), "userName", u.name, "content", x.content, "photoUrl", c.url(u.photo));
            }).collect(Collectors.toList()));
            return page;
        });
        auth("POST", "songs/add_comments/song/{songId}/", c -> {
            Song s = song(c.p(0));
            if (!s.commentOpen) {
                throw fail(400, "comments are closed for this song");
            }
            Comment x = new Comment();
            x.id = st.newId();
            x.songId = s.id;
            x.user = c.user.id;
            x.content = c.need("message");
            st.comments.put(x.id, x);
            return null;
        });
        auth("GET", "songs/mysongs/song/{page}/", c -> songList(page(st.songs.values().stream()
                .filter(s -> s.owner == c.user.id && codeOk(s, c.codes())).sorted(NEWEST).collect(Collectors.toList()), c.page(0)), c));
        auth("GET", "songs/get_categories/", c -> map("data", st.categories));
        auth("POST", "songs/manage_my_song/create_song/", c -> {
            Song s = new Song();
            s.id = st.newId();
            s.owner = c.user.id;
            s.commentOpen = true;
            applySong(s, c);
            s.slug = s.name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-") + "-" + s.id;
            st.songs.put(s.id, s);
            return map("data", map("songId", s.id));
        });
        auth("PUT", "songs/manage_my_song/{songId}/", c -> {
            applySong(ownSong(c), c);
            return null;
        });
        auth("DELETE", "songs/manage_my_song/{songId}/", c -> {
            deleteSong(ownSong(c));
            return null;
        });
        auth("POST", "upload/upload_music/{songId}/", c -> {
            st.setMidi(ownSong(c), c.file().data);
            return null;
        });
        auth("POST", "upload/upload_song_photo/{songId}/", c -> {
            Song s = ownSong(c);
            Part p = c.file();
            s.photo = st.putMedia(p.data, p.type, ext(p.fileName, ".jpg"));
            return map("photoUrl", c.url(s.photo));
        });
        auth("POST", "songs/search/songs/{page}/", c -> {
            String k = Objects.requireNonNullElse(c.s("keyword"), "").trim().toLowerCase(Locale.ROOT);
            return songList(page(visibleSongs(c).filter(s -> (s.name + "\n" + owner(s) + "\n" + s.description)
                    .toLowerCase(Locale.ROOT).contains(k)).sorted(NEWEST).collect(Collectors.toList()), c.page(0)), c);
        });
        auth("POST", "packages/search_package/{page}/", c -> {
            String k = Objects.requireNonNullElse(c.s("keyword"), "").trim().toLowerCase(Locale.ROOT);
            return pkgList(page(st.pkgs.values().stream().filter(p -> p.type.equals("normal")
                    && (p.publish || p.owner == c.user.id) && p.name.toLowerCase(Locale.ROOT).contains(k))
                    .collect(Collectors.toList()), c.page(0)), null, c);
        });
    }

    private void applySong(Song s, Ctx c) {
        s.name = c.need("songName").trim();
        String code = c.need("code");
        if (!CODES.contains(code)) {
            throw fail(400, "unknown melody type code: " + code);
        }
        s.code = code;
        s.isPublic = Objects.requireNonNullElse(c.b("isPublic"), s.isPublic);
        s.commentOpen = Objects.requireNonNullElse(c.b("isCommentOpen"), s.commentOpen);
        s.time = Objects.requireNonNullElse(c.i("time"), s.time);
        s.description = Objects.requireNonNullElse(c.s("description"), s.description);
        s.categories = Objects.requireNonNullElse(c.list("categories"), s.categories);
    }

    private void deleteSong(Song s) {
        st.songs.remove(s.id);
        st.pkgs.values().forEach(p -> p.songs.remove(s.id));
        st.comments.values().removeIf(x -> x.songId.equals(s.id));
    }

    private Map<String, Object> prefer(Song s, Ctx c, boolean counts) {
        Map<String, Object> m = map("meLike", s.likes.contains(c.user.id), "meDislike", s.dislikes.contains(c.user.id));
        if (counts) {
            m.put("likeCount", s.likes.size());
            m.put("dislikeCount", s.dislikes.size());
        }
        return m;
    }

    private List<Song> publicSongsOf(User u, Ctx c) {
        return st.songs.values().stream().filter(s -> s.owner == u.id && s.isPublic && codeOk(s, c.codes()))
                .sorted(NEWEST).collect(Collectors.toList());
    }

    /** The songs a user collected: those they liked. */
    private List<Song> collected(User u, Ctx c) {
        return visibleSongs(c).filter(s -> s.likes.contains(u.id)).sorted(NEWEST).collect(Collectors.toList());
    }

    private String owner(Song s) {
        User u = st.users.get(s.owner);
        return u == null ? "" : u.name;
    }

    private Map<String, Object> songSimple(Song s, Ctx c) {
        return map("hashCode", s.hash, "songId", s.id, "songName", s.name, "photoUrl", c.url(s.photo),
                "ownerName", owner(s), "isPublic", s.isPublic, "isCommentOpen", s.commentOpen,
                "listenTimes", s.listenTotal, "userId", s.owner, "time", s.time, "code", s.code, "source", s.source);
    }

    private Map<String, Object> songDetail(Song s, Ctx c) {
        Map<String, Object> m = songSimple(s, c);
        m.putAll(map("likeCount", s.likes.size(), "dislikeCount", s.dislikes.size(),
                "fileUrl", c.url("songs/file/song/" + s.id + "/"), "description", s.description,
                "packageCount", st.pkgs.values().stream().filter(p -> p.songs.contains(s.id)).count(),
                "categories", s.categories,
                "commentsCount", st.comments.values().stream().filter(x -> x.songId.equals(s.id)).count()));
        return m;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> songList(Map<String, Object> page, Ctx c) {
        page.put("data", ((List<Song>) page.get("data")).stream().map(s -> songSimple(s, c)).collect(Collectors.toList()));
        return page;
    }

    // ---- packages ----

    private void packages() {
        auth("POST", "packages/", c -> {
            Pkg p = st.newPkg(c.user.id, c.need("packageName").trim(), Objects.requireNonNullElse(c.b("isPublish"), false), "normal");
            return map("packageId", p.id);
        });
        auth("PUT", "packages/{packageId}/", c -> {
            Pkg p = ownPkg(c);
            p.name = Objects.requireNonNullElse(c.s("packageName"), p.name).trim();
            p.publish = Objects.requireNonNullElse(c.b("isPublish"), p.publish);
            return null;
        });
        auth("DELETE", "packages/{packageId}/", c -> {
            Pkg p = ownPkg(c);
            if (st.alarms.values().stream().anyMatch(a -> p.id.equals(a.packageId))) {
                throw fail(400, "cannot be deleted, because  alarm is using"); // two spaces: the app compares it
            }
            deletePkg(p);
            return null;
        });
        auth("GET", "packages/{packageId}/", c -> map("data", pkgDetail(pkg(c.p(0)), c)));
        auth("POST", "packages/manage_my_package/{packageId}/", c -> {
            Pkg p = editablePkg(c);
            Song s = song(c.need("songId"));
            if (p.songs.contains(s.id)) {
                throw fail(400, "the song is already in this package");
            }
            p.songs.add(s.id);
            return touched(p);
        });
        auth("DELETE", "packages/manage_my_package/{packageId}/", c -> {
            Pkg p = editablePkg(c);
            if (!p.songs.remove(c.need("songId"))) {
                throw fail(404, "the song is not in this package");
            }
            return touched(p);
        });
        auth("POST", "songs/rank_song_on_package/{packageId}/", c -> {
            Pkg p = editablePkg(c);
            List<String> order = Objects.requireNonNullElse(c.list("songIdList"), List.of());
            List<String> ranked = order.stream().filter(p.songs::contains).distinct().collect(Collectors.toList());
            p.songs.stream().filter(id -> !ranked.contains(id)).forEach(ranked::add);
            p.songs.clear();
            p.songs.addAll(ranked);
            return touched(p);
        });
        auth("POST", "packages/add_followers/{packageId}/", c -> {
            Pkg p = pkg(c.p(0));
            if (!p.publish && p.owner != c.user.id) {
                throw fail(403, "this package is private");
            }
            p.followers.putIfAbsent(c.user.id, System.currentTimeMillis());
            return null;
        });
        auth("DELETE", "packages/del_followers/{packageId}/", c -> {
            pkg(c.p(0)).followers.remove(c.user.id);
            return null;
        });
        auth("GET", "packages/my_own_packages/{page}/", c -> {
            List<Pkg> own = st.pkgs.values().stream().filter(p -> p.owner == c.user.id && p.deviceSn == null)
                    .sorted(Comparator.comparingInt((Pkg p) -> -Integer.parseInt(p.id))).collect(Collectors.toList());
            Device d = st.devices.get(c.user.currentDevice);
            if (d != null && d.users.contains(c.user.id)) {
                own.add(st.pkgs.get(d.customPkg));
                own.add(st.pkgs.get(d.offlinePkg));
            }
            return pkgList(page(own, c.page(0)), c.codes(), c);
        });
        auth("GET", "packages/get_my_follow_package/{page}/", c -> pkgList(page(st.pkgs.values().stream()
                .filter(p -> p.followers.containsKey(c.user.id))
                .sorted(Comparator.comparingLong((Pkg p) -> -p.followers.get(c.user.id))).collect(Collectors.toList()), c.page(0)), c.codes(), c));
        auth("POST", "upload/upload_package_photo/{packageId}/", c -> {
            Pkg p = editablePkg(c);
            Part part = c.file();
            p.photo = st.putMedia(part.data, part.type, ext(part.fileName, ".jpg"));
            return map("photoUrl", c.url(p.photo));
        });
    }

    private void deletePkg(Pkg p) {
        st.pkgs.remove(p.id);
        st.alarms.values().removeIf(a -> p.id.equals(a.packageId));
    }

    /** Marks a device's offline package as changed since the device last reloaded it. */
    private Map<String, Object> touched(Pkg p) {
        if (p.type.equals("device-offline")) {
            st.devices.get(p.deviceSn).offlineChanged = true;
        }
        return null;
    }

    private List<Song> songsOf(Pkg p, List<String> codes) {
        return p.songs.stream().map(st.songs::get).filter(s -> s != null && codeOk(s, codes)).collect(Collectors.toList());
    }

    private List<Pkg> publishedPkgsOf(User u) {
        return publicPkgs().filter(p -> p.owner == u.id).sorted(Comparator.comparingInt((Pkg p) -> -Integer.parseInt(p.id)))
                .collect(Collectors.toList());
    }

    private Map<String, Object> pkgSimple(Pkg p, List<String> codes, Ctx c) {
        User o = st.users.get(p.owner);
        return map("packageId", p.id, "packageName", p.name, "isPublish", p.publish, "isOffline", p.type.equals("device-offline"),
                "userId", p.owner, "ownerName", o == null ? "" : o.name, "photoUrl", o == null ? "" : c.url(o.photo),
                "followersCount", p.followers.size(), "packagePhotoUrl", c.url(p.photo), "packageType", p.type,
                "songsCount", songsOf(p, codes).size());
    }

    private Map<String, Object> pkgDetail(Pkg p, Ctx c) {
        Map<String, Object> m = pkgSimple(p, c.codes(), c);
        m.put("songs", songsOf(p, c.codes()).stream().map(s -> songSimple(s, c)).collect(Collectors.toList()));
        m.put("followerUserId", p.followers.keySet().stream().map(String::valueOf).collect(Collectors.toList()));
        return m;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> pkgList(Map<String, Object> page, List<String> codes, Ctx c) {
        page.put("data", ((List<Pkg>) page.get("data")).stream().map(p -> pkgSimple(p, codes, c)).collect(Collectors.toList()));
        return page;
    }

    // ---- music-box device ----

    private void device() {
        auth("GET", "user/mqtt_info/", c -> {
            User u = c.user;
            Device d = st.devices.get(u.currentDevice);
            return map("data", map("username", "app_" + u.id, "password", u.mqttPassword, "currentVersion", st.firmwareLatest,
                    "deviceModelName", d == null ? "" : st.deviceModel, "deviceVersion", d == null ? st.firmwareLatest : d.version,
                    "displayName", d == null ? "" : d.name, "ssidName", d == null ? "" : d.ssid, "deviceSn", u.currentDevice,
                    "deviceStatus", d == null ? "offline" : d.status, "enableCheckFirmwareUpdate", d != null && d.checkFirmware));
        });
        auth("POST", "user/bind_device/{deviceSn}/", c -> {
            String sn = c.p(0);
            if (c.s("deviceSn") != null && !sn.equals(c.s("deviceSn"))) {
                throw fail(400, "deviceSn in the path and the body differ");
            }
            Device d = st.devices.get(sn);
            if (d == null) {
                d = new Device();
                d.sn = sn;
                d.name = sn;
                d.version = st.firmwareInitial;
                Pkg off = st.newPkg(c.user.id, "Offline playlist", false, "device-offline");
                Pkg own = st.newPkg(c.user.id, "Customized playlist", false, "device");
                off.deviceSn = own.deviceSn = sn;
                d.offlinePkg = off.id;
                d.customPkg = own.id;
                st.devices.put(sn, d);
            }
            d.users.add(c.user.id);
            c.user.currentDevice = sn;
            String ssid = st.boxes == null ? null : st.boxes.bound(sn);
            d.ssid = ssid == null ? d.ssid : ssid;
            return null;
        });
        auth("POST", "user/switch_device/{deviceSn}/", c -> {
            c.user.currentDevice = device(c, c.p(0)).sn;
            return null;
        });
        auth("GET", "user/my_pairing_devices/", c -> map("data", st.devices.values().stream().filter(d -> d.users.contains(c.user.id))
                .map(d -> map("isBinding", d.sn.equals(c.user.currentDevice), "displayName", d.name, "deviceSn", d.sn))
                .collect(Collectors.toList())));
        auth("GET", "user/my_unpairing_summary/", c -> {
            List<String> from = c.user.unpairedFrom;
            Map<String, Object> m = map("data", map("unpairingCount", from.size(),
                    "msg", from.isEmpty() ? "" : "You were removed from: " + String.join(", ", from)));
            from.clear(); // reported once
            return m;
        });
        auth("POST", "user/update_muro_box/", c -> {
            Device d = device(c, c.user.currentDevice);
            d.status = "updating";
            if (st.boxes != null) { // the box installs it and reports back: firmwareInstalled
                st.boxes.updateStarted(d.sn, st.firmwareLatest);
            }
            return null;
        });
        auth("GET", "devices/device_settings/{deviceSn}/", c -> {
            Device d = device(c, c.p(0));
            return map("data", map("displayName", d.name, "motorSpeed", d.motorSpeed, "motorAftTime", d.motorAftTime,
                    "dstEnabled", d.dstEnabled, "dstOffsetMinutes", d.dstOffsetMinutes));
        });
        auth("PUT", "devices/device_settings/{deviceSn}/", c -> {
            Device d = device(c, c.p(0));
            String name = c.s("displayName");
            d.name = name == null || name.isBlank() ? d.name : name.trim();
            d.motorSpeed = Objects.requireNonNullElse(c.i("motorSpeed"), d.motorSpeed);
            d.motorAftTime = Objects.requireNonNullElse(c.i("motorAftTime"), d.motorAftTime);
            d.dstEnabled = Objects.requireNonNullElse(c.b("dstEnabled"), d.dstEnabled);
            d.dstOffsetMinutes = Objects.requireNonNullElse(c.i("dstOffsetMinutes"), d.dstOffsetMinutes);
            return null;
        });
        auth("GET", "devices/offline_changed/{deviceSn}/", c -> map("data", map("offline_changed", device(c, c.p(0)).offlineChanged)));
        auth("GET", "devices/device_customized/{deviceSn}/", c -> map("data", pkgSimple(st.pkgs.get(device(c, c.p(0)).customPkg), null, c)));
        auth("GET", "devices/device_offline/{deviceSn}/", c -> map("data", pkgSimple(st.pkgs.get(device(c, c.p(0)).offlinePkg), c.codes(), c)));
        auth("POST", "devices/device_offline/{deviceSn}/replace_content/", c -> {
            Device d = device(c, c.p(0));
            Pkg src = pkg(c.need("packageId")), off = st.pkgs.get(d.offlinePkg);
            if (!src.publish && src.owner != c.user.id && !d.sn.equals(src.deviceSn)) {
                throw fail(403, "this package is private");
            }
            List<String> ids = new ArrayList<>(src.songs);
            off.songs.clear();
            off.songs.addAll(ids);
            return touched(off);
        });
        auth("POST", "devices/reload_offline/{deviceSn}/", c -> {
            device(c, c.p(0)).offlineChanged = false;
            return null;
        });
        auth("GET", "packages/device_packages/", c -> {
            String sn = c.headers.getFirst("DEVICESN");
            Device d = st.devices.get(sn);
            d = device(c, d != null && d.users.contains(c.user.id) ? sn : c.user.currentDevice);
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(pkgSimple(st.pkgs.get(d.customPkg), c.codes(), c));
            st.pkgs.values().stream().filter(p -> p.type.equals("copyright")).forEach(p -> list.add(pkgSimple(p, c.codes(), c)));
            return map("data", map("deviceOfflinePackage", pkgSimple(st.pkgs.get(d.offlinePkg), c.codes(), c), "devicePackages", list));
        });
        auth("GET", "devices/pairing_users/{deviceSn}/", c -> map("data", device(c, c.p(0)).users.stream()
                .map(id -> member(st.users.get(id), c)).collect(Collectors.toList())));
        auth("DELETE", "devices/remove_pairing_user_auto_bind/{deviceSn}/", c -> {
            Device d = device(c, c.p(0));
            User u = user(c.need("userId"));
            if (!d.users.remove(u.id)) {
                throw fail(404, "this user is not paired with the device");
            }
            u.unpairedFrom.add(d.name);
            if (u.currentDevice.equals(d.sn)) { // bind them to another device of theirs, if any
                u.currentDevice = st.devices.values().stream().filter(x -> x.users.contains(u.id)).map(x -> x.sn).findFirst().orElse("");
            }
            return null;
        });
        auth("PUT", "devices/enable_check_firmware_update/", c -> {
            Device d = device(c, c.need("device_sn"));
            Boolean on = c.b("enable_check_firmware_update");
            if (on == null) {
                throw fail(400, "enable_check_firmware_update is required");
            }
            d.checkFirmware = on;
            return null;
        });
    }

    /** A device paired with the caller. */
    private Device device(Ctx c, String sn) {
        Device d = st.devices.get(sn);
        if (d == null) {
            throw fail(sn == null || sn.isEmpty() ? 400 : 404, sn == null || sn.isEmpty() ? "no device is bound" : "device not found");
        }
        if (!d.users.contains(c.user.id)) {
            throw fail(403, "this device is not paired with you");
        }
        return d;
    }

    // ---- alarms ----

    private void alarms() {
        auth("GET", "alarm/", c -> {
            Device d = st.devices.get(c.user.currentDevice);
            return map("data", st.alarms.values().stream().filter(a -> a.user == c.user.id).map(a -> {
                Pkg p = st.pkgs.get(a.packageId);
                return map("alarmId", a.id, "userId", String.valueOf(a.user), "alarmName", a.name, "atTime", a.atTime,
                        "weekDays", a.weekDays, "repeatMode", a.repeatMode, "isLaunch", a.launch, "gmtOffset", a.gmtOffset,
                        "playMode", a.playMode, "dstEnabled", d != null && d.dstEnabled, "dstOffsetMinutes", d == null ? 0 : d.dstOffsetMinutes,
                        "playPackage", p == null ? null : pkgSimple(p, null, c));
            }).collect(Collectors.toList()));
        });
        auth("POST", "alarm/", c -> {
            Alarm a = new Alarm();
            a.id = st.newId();
            a.user = c.user.id;
            a.launch = true;
            a.playMode = "sequence";
            a.repeatMode = "";
            a.name = "";
            c.need("atTime");
            c.need("packageId");
            applyAlarm(a, c);
            st.alarms.put(a.id, a);
            return null;
        });
        auth("PUT", "alarm/{alarmId}/", c -> {
            applyAlarm(ownAlarm(c), c);
            return null;
        });
        auth("DELETE", "alarm/{alarmId}/", c -> {
            st.alarms.remove(ownAlarm(c).id);
            return null;
        });
    }

    /** Applies whichever alarm fields the body has (full AlarmParam, or just {isLaunch}). */
    private void applyAlarm(Alarm a, Ctx c) {
        if (c.s("packageId") != null) {
            a.packageId = pkg(c.s("packageId")).id;
        }
        a.atTime = Objects.requireNonNullElse(c.s("atTime"), a.atTime);
        a.name = Objects.requireNonNullElse(c.s("alarmName"), a.name);
        a.launch = Objects.requireNonNullElse(c.b("isLaunch"), a.launch);
        a.weekDays = Objects.requireNonNullElse(c.list("weekDays"), a.weekDays);
        a.repeatMode = Objects.requireNonNullElse(c.s("repeatMode"), a.repeatMode);
        a.gmtOffset = Objects.requireNonNullElse(c.i("gmtOffset"), a.gmtOffset);
        a.playMode = Objects.requireNonNullElse(c.s("playMode"), a.playMode);
    }

    private Alarm ownAlarm(Ctx c) {
        Alarm a = st.alarms.get(c.p(0));
        if (a == null || a.user != c.user.id) {
            throw fail(404, "alarm not found");
        }
        return a;
    }

    // ---- MIDI tools and exports, file URLs, uploads served back ----

    private void files() {
        auth("POST", "upload/convert_to_single_bpm/", c -> new Raw(Midi.parse(c.file().data).singleTempo().write(), "audio/midi"));
        // the fileUrl of SongDetail; fetched with or without a token (MuroRemoteDataSource.downloadMidiFile)
        noAuth("GET", "songs/file/song/{songId}/", c -> midi(st.songs.get(c.p(0))));
        auth("GET", "songs/file/url/{hashCode}/", c -> midi(st.songs.values().stream()
                .filter(s -> s.hash.equals(c.p(0))).findFirst().orElse(null)));
        auth("GET", "songs/export_my_song/{songId}/dxf/", c -> {
            Song s = song(c.p(0));
            int rows = Exports.rows(c.q("melody_type_code"));
            return new Raw(Exports.dxf(notes(s), rows), "application/dxf");
        });
        auth("GET", "songs/export_my_song/{songId}/pdf/", c -> {
            Song s = song(c.p(0));
            int rows = Exports.rows(c.q("melody_type_code"));
            return new Raw(Exports.pdf(s.name + " (" + c.q("melody_type_code") + ")", notes(s), rows, c.q("paper_format")), "application/pdf");
        });
        // the maintenance page that the app opens on a server error (the setting muro.maintenanceUrl)
        noAuth("GET", "maintenance/", c -> new Raw(("<html><body><h1>Under maintenance</h1>"
                + "<p>The service is under maintenance. Please try again later.</p></body></html>")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8"));
        noAuth("GET", "media/{name}", c -> {
            Store.Media m = st.media.get("media/" + c.p(0));
            if (m == null) {
                throw fail(404, "file not found");
            }
            return new Raw(m.data, m.type);
        });
    }

    private static Raw midi(Song s) {
        if (s == null || s.midi == null) {
            throw fail(404, "cannot find, song midi not upload"); // the app compares this text
        }
        return new Raw(s.midi, "audio/midi");
    }

    private static List<double[]> notes(Song s) {
        midi(s);
        return Midi.parse(s.midi).notes();
    }

    // ---- lookups shared by the routes ----

    private User user(String id) {
        try {
            User u = st.users.get(Integer.parseInt(id));
            if (u != null) {
                return u;
            }
        } catch (NumberFormatException ignored) {
            // falls through to 404
        }
        throw fail(404, "user not found");
    }

    private User userByMail(String email) {
        User u = st.userByEmail(email);
        if (u == null) {
            throw fail(400, "account does not exist");
        }
        return u;
    }

    private Song song(String id) {
        Song s = st.songs.get(id);
        if (s == null) {
            throw fail(404, "song not found");
        }
        return s;
    }

    private Song byHash(String hash) {
        return st.songs.values().stream().filter(s -> s.hash.equals(hash)).findFirst().orElseThrow(() -> fail(404, "song not found"));
    }

    /** A song by id; a MIDI hash is accepted too (PlayerViewModel may pass one). */
    private Song songOrHash(String id) {
        return st.songs.containsKey(id) ? st.songs.get(id) : byHash(id);
    }

    private Song ownSong(Ctx c) {
        Song s = song(c.p(0));
        if (s.owner != c.user.id) {
            throw fail(403, "this is not your song");
        }
        return s;
    }

    private Pkg pkg(String id) {
        Pkg p = st.pkgs.get(id);
        if (p == null) {
            throw fail(404, "package not found");
        }
        return p;
    }

    /** A normal package the caller owns (edit and delete). */
    private Pkg ownPkg(Ctx c) {
        Pkg p = pkg(c.p(0));
        if (p.owner != c.user.id || !p.type.equals("normal")) {
            throw fail(403, "this package cannot be changed by you");
        }
        return p;
    }

    /** A package whose songs the caller may change: their own, or one of a device paired with them. */
    private Pkg editablePkg(Ctx c) {
        Pkg p = pkg(c.p(0));
        boolean own = p.owner == c.user.id && p.type.equals("normal");
        if (!own && (p.deviceSn == null || !st.devices.get(p.deviceSn).users.contains(c.user.id))) {
            throw fail(403, "this package cannot be changed by you");
        }
        return p;
    }

    private static String ext(String fileName, String fallback) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? fallback : fileName.substring(dot).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9.]", "");
    }
}
