/*
 * Describes what a media browser should list: a browse type plus a song id, a package field,
 * melody types, a filtered flag and paging. BrowseRequestFactory builds one request per browse
 * type and fills fixed defaults through the mask constructor. It also turns SongSimple lists into
 * MediaItems and parses parent id strings back into requests. A request travels two ways: as a
 * parent id string (toParentId out, parseParentId back in) and as a Parcel (writeToParcel out, the
 * Parcel constructor back in). Each pair must agree on field order and separators.
 */
package com.torvofen.muro.talrevex.home.player.service;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.SongSimple;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

public final class BrowseRequest implements Parcelable {
    /**
     * Rebuilds through the Parcel constructor, which reads fields in exactly the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<BrowseRequest> CREATOR = new Parcelable.Creator<BrowseRequest>() {
        @Override // android.os.Parcelable.Creator
        public BrowseRequest createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new BrowseRequest(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public BrowseRequest[] newArray(int size) {
            return new BrowseRequest[size];
        }
    };
    public static final BrowseRequestFactory factory = new BrowseRequestFactory(null);
    /**
     * Set only through constructors; every factory method except createSingleSong,
     * createUserPackage, createUserSongs, the two search methods, createCollectedSongs and
     * createUserSongList sets it to true.
     */
    private final boolean filtered;
    /**
     * Besides package ids, this field also carries the category in createCategory, the user id in
     * createUserSongs, createCollectedSongs and createUserSongList, and the keyword in both search
     * methods. parseParentId returns whichever it was as packageId.
     */
    private final String packageId;
    /**
     * Defaults to 1 through mask bit 32; no setter exists, so only the constructors change it.
     */
    private int page;
    private int pageSize;
    /**
     * Requests built by the factory, by parseParentId or from a Parcel never hold null here,
     * because null arguments are always paired with a mask bit that swaps in "".
     */
    private final String songId;
    private final BrowseType type;
    /**
     * The only field with a setter; factory defaults use the one-element list "ALL".
     */
    private List<String> melodyTypes;

    /**
     * name() is written into parent ids and read back with valueOf, and ordinal() is written into
     * parcels. Renaming a constant breaks stored parent ids, and reordering constants makes
     * parcels decode to the wrong type.
     */
    public enum BrowseType {
        SingleSong,
        DevicePackage,
        CopyrightPackage,
        MyPackage,
        OfflinePackage,
        OthersPackage,
        MyPackageList,
        FollowedPackageList,
        HotSongs,
        FenbeNor,
        LatestSongs,
        MbmLatestSongs,
        Category,
        SearchSong,
        SearchPackage,
        UserPackage,
        UserSong,
        CollectedSong,
        UserSongList,
        RankingSongList,
        DradaNoList,
        MbmDradaNoList;

        private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Stores its arguments as given; the melodyTypes list reference is kept, not copied, so later
     * changes to the caller's list show up in this request.
     */
    private BrowseRequest(BrowseType type, String songId, String packageId, List<String> melodyTypes, boolean filtered, int page, int pageSize) {
        this.type = type;
        this.songId = songId;
        this.packageId = packageId;
        this.melodyTypes = melodyTypes;
        this.filtered = filtered;
        this.page = page;
        this.pageSize = pageSize;
    }

    public final BrowseType getType() {
        return this.type;
    }

    public final String getSongId() {
        return this.songId;
    }

    public final String getPackageId() {
        return this.packageId;
    }

    public final List<String> getMelodyTypes() {
        return this.melodyTypes;
    }

    /**
     * Changing the list also changes what toParentId encodes afterwards.
     */
    public final void setMelodyTypes(List<String> melodyTypes) {
        Intrinsics.checkNotNullParameter(melodyTypes, "<set-?>");
        this.melodyTypes = melodyTypes;
    }

    public final boolean isFiltered() {
        return this.filtered;
    }

    public final int getPage() {
        return this.page;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    /**
     * Used by parseParentId; unlike the mask constructor, it applies no defaults, so every value
     * is taken as passed.
     */
    public BrowseRequest(BrowseType type, String songId, String packageId, List melodyTypes, boolean filtered, int page, int pageSize, DefaultConstructorMarker marker) {
        this(type, songId, packageId, melodyTypes, filtered, page, pageSize);
    }

    // Each set bit of mask replaces the matching argument with its default value.
    BrowseRequest(BrowseType type, String songId, String packageId, List melodyTypes, boolean filtered, int page, int pageSize, int mask, DefaultConstructorMarker marker) {
        // Bit 1 (type) is never defaulted. For example, mask 96 is 32 + 64, which sets page and
        // pageSize to 1 and leaves the other five arguments unchanged. Bit 8 would supply the list
        // "ALL", but the factory methods pass that list themselves.
        this(type, (mask & 2) != 0 ? "" : songId, (mask & 4) == 0 ? packageId : "", (mask & 8) != 0 ? kotlin.collections.CollectionsKt.listOf("ALL") : melodyTypes, (mask & 16) != 0 ? false : filtered, (mask & 32) != 0 ? 1 : page, (mask & 64) == 0 ? pageSize : 1);
    }

    public static final class BrowseRequestFactory {
        public BrowseRequestFactory(DefaultConstructorMarker marker) {
            this();
        }

        private BrowseRequestFactory() {
        }

        /**
         * Mask 116 is 4 + 16 + 32 + 64, giving packageId "", filtered false, page 1 and pageSize
         * 1; the zeros passed for page and pageSize are discarded.
         */
        public final BrowseRequest createSingleSong(String songId) {
            Intrinsics.checkNotNullParameter(songId, "songId");
            return new BrowseRequest(BrowseType.SingleSong, songId, null, kotlin.collections.CollectionsKt.listOf("ALL"), false, 0, 0, 116, null);
        }

        public final BrowseRequest createDevicePackage(String packageId, List<String> melodyTypeSelection, String songId) {
            Intrinsics.checkNotNullParameter(packageId, "packageId");
            Intrinsics.checkNotNullParameter(melodyTypeSelection, "melodyTypeSelection");
            Intrinsics.checkNotNullParameter(songId, "songId");
            // Mask 96 only replaces the zero page and pageSize with 1; songId, packageId, the
            // caller's melody list and filtered true are kept.
            return new BrowseRequest(BrowseType.DevicePackage, songId, packageId, melodyTypeSelection, true, 0, 0, 96, null);
        }

        public final BrowseRequest createMyPackage(String packageId, List<String> melodyTypeSelection, String songId) {
            Intrinsics.checkNotNullParameter(packageId, "packageId");
            Intrinsics.checkNotNullParameter(melodyTypeSelection, "melodyTypeSelection");
            Intrinsics.checkNotNullParameter(songId, "songId");
            // Built the same way as createDevicePackage, differing only in the type.
            return new BrowseRequest(BrowseType.MyPackage, songId, packageId, melodyTypeSelection, true, 0, 0, 96, null);
        }

        public final BrowseRequest createCopyrightPackage(String packageId, List<String> melodyTypeSelection, String songId) {
            Intrinsics.checkNotNullParameter(packageId, "packageId");
            Intrinsics.checkNotNullParameter(melodyTypeSelection, "melodyTypeSelection");
            Intrinsics.checkNotNullParameter(songId, "songId");
            // Same mask 96 as the other package methods: page 1, pageSize 1, filtered true.
            return new BrowseRequest(BrowseType.CopyrightPackage, songId, packageId, melodyTypeSelection, true, 0, 0, 96, null);
        }

        public final BrowseRequest createOfflinePackage(String packageId, List<String> melodyTypeSelection, String songId) {
            Intrinsics.checkNotNullParameter(packageId, "packageId");
            Intrinsics.checkNotNullParameter(melodyTypeSelection, "melodyTypeSelection");
            Intrinsics.checkNotNullParameter(songId, "songId");
            return new BrowseRequest(BrowseType.OfflinePackage, songId, packageId, melodyTypeSelection, true, 0, 0, 96, null);
        }

        public final BrowseRequest createOthersPackage(String packageId, List<String> melodyTypeSelection, String songId) {
            Intrinsics.checkNotNullParameter(packageId, "packageId");
            Intrinsics.checkNotNullParameter(melodyTypeSelection, "melodyTypeSelection");
            Intrinsics.checkNotNullParameter(songId, "songId");
            return new BrowseRequest(BrowseType.OthersPackage, songId, packageId, melodyTypeSelection, true, 0, 0, 96, null);
        }

        public final BrowseRequest createMyPackageList(List<String> melodyTypeSelection) {
            Intrinsics.checkNotNullParameter(melodyTypeSelection, "melodyTypeSelection");
            // Mask 102 is 2 + 4 + 32 + 64, so the null songId and packageId both become "" and
            // paging becomes 1 and 1.
            return new BrowseRequest(BrowseType.MyPackageList, null, null, melodyTypeSelection, true, 0, 0, 102, null);
        }

        public final BrowseRequest createHotSongs(List<String> melodyTypeSelection, String songId) {
            Intrinsics.checkNotNullParameter(melodyTypeSelection, "melodyTypeSelection");
            Intrinsics.checkNotNullParameter(songId, "songId");
            // Mask 100 turns the null packageId into "" and sets paging to 1 and 1, keeping the
            // caller's songId.
            return new BrowseRequest(BrowseType.HotSongs, songId, null, melodyTypeSelection, true, 0, 0, 100, null);
        }

        public final BrowseRequest createFenbeNor(List<String> melodyTypeSelection) {
            Intrinsics.checkNotNullParameter(melodyTypeSelection, "melodyTypeSelection");
            // Same mask 102 as createMyPackageList, so songId and packageId end up "".
            return new BrowseRequest(BrowseType.FenbeNor, null, null, melodyTypeSelection, true, 0, 0, 102, null);
        }

        public final BrowseRequest createLatestSongs(List<String> melodyTypeSelection, String songId) {
            Intrinsics.checkNotNullParameter(melodyTypeSelection, "melodyTypeSelection");
            Intrinsics.checkNotNullParameter(songId, "songId");
            return new BrowseRequest(BrowseType.LatestSongs, songId, null, melodyTypeSelection, true, 0, 0, 100, null);
        }

        public final BrowseRequest createMbmLatestSongs(List<String> melodyTypeSelection, String songId) {
            Intrinsics.checkNotNullParameter(melodyTypeSelection, "melodyTypeSelection");
            Intrinsics.checkNotNullParameter(songId, "songId");
            return new BrowseRequest(BrowseType.MbmLatestSongs, songId, null, melodyTypeSelection, true, 0, 0, 100, null);
        }

        public final BrowseRequest createCategory(String category, List<String> melodyTypeSelection, String songId) {
            Intrinsics.checkNotNullParameter(category, "category");
            Intrinsics.checkNotNullParameter(melodyTypeSelection, "melodyTypeSelection");
            Intrinsics.checkNotNullParameter(songId, "songId");
            // The category is stored in the packageId slot, so it appears after the type name and
            // @ in the parent id.
            return new BrowseRequest(BrowseType.Category, songId, category, melodyTypeSelection, true, 0, 0, 96, null);
        }

        public final BrowseRequest createUserPackage(String packageId, String songId) {
            Intrinsics.checkNotNullParameter(packageId, "packageId");
            Intrinsics.checkNotNullParameter(songId, "songId");
            BrowseType browseType = BrowseType.UserPackage;
            List allMelodyTypes = kotlin.collections.CollectionsKt.listOf("ALL");
            // Mask 112 is 16 + 32 + 64; the false already passed for filtered is reapplied by bit
            // 16, and paging becomes 1 and 1.
            return new BrowseRequest(browseType, songId, packageId, allMelodyTypes, false, 0, 0, 112, null);
        }

        public final BrowseRequest createUserSongs(String userId) {
            Intrinsics.checkNotNullParameter(userId, "userId");
            // Mask 114 turns the null songId into "" and keeps userId in the packageId slot.
            return new BrowseRequest(BrowseType.UserSong, null, userId, kotlin.collections.CollectionsKt.listOf("ALL"), false, 0, 0, 114, null);
        }

        public final BrowseRequest createSongSearch(String keyword) {
            Intrinsics.checkNotNullParameter(keyword, "keyword");
            // The keyword goes into the packageId slot, so it is encoded between the type name and
            // the song id in the parent id.
            return new BrowseRequest(BrowseType.SearchSong, null, keyword, kotlin.collections.CollectionsKt.listOf("ALL"), false, 0, 0, 114, null);
        }

        public final BrowseRequest createPackageSearch(String keyword) {
            Intrinsics.checkNotNullParameter(keyword, "keyword");
            return new BrowseRequest(BrowseType.SearchPackage, null, keyword, kotlin.collections.CollectionsKt.listOf("ALL"), false, 0, 0, 114, null);
        }

        public final BrowseRequest createCollectedSongs(String userId, String songId, int page, int pageSize) {
            Intrinsics.checkNotNullParameter(userId, "userId");
            Intrinsics.checkNotNullParameter(songId, "songId");
            BrowseType browseType = BrowseType.CollectedSong;
            List allMelodyTypes = kotlin.collections.CollectionsKt.listOf("ALL");
            // Mask 16 only forces filtered to false, so page and pageSize pass through exactly as
            // the caller gives them, including zero or negative values.
            return new BrowseRequest(browseType, songId, userId, allMelodyTypes, false, page, pageSize, 16, null);
        }

        public final BrowseRequest createUserSongList(String userId, String songId, int page, int pageSize) {
            Intrinsics.checkNotNullParameter(userId, "userId");
            Intrinsics.checkNotNullParameter(songId, "songId");
            BrowseType browseType = BrowseType.UserSongList;
            List allMelodyTypes = kotlin.collections.CollectionsKt.listOf("ALL");
            // Same construction as createCollectedSongs, differing only in the type.
            return new BrowseRequest(browseType, songId, userId, allMelodyTypes, false, page, pageSize, 16, null);
        }

        public final BrowseRequest createRankingSongList(String songId, List<String> melodyTypeSelection, int page, int pageSize) {
            Intrinsics.checkNotNullParameter(songId, "songId");
            Intrinsics.checkNotNullParameter(melodyTypeSelection, "melodyTypeSelection");
            // Mask 4 turns the null packageId into ""; filtered stays true and the caller's paging
            // is kept.
            return new BrowseRequest(BrowseType.RankingSongList, songId, null, melodyTypeSelection, true, page, pageSize, 4, null);
        }

        public final BrowseRequest createDradaNoList(String songId, List<String> melodyTypeSelection, int page, int pageSize) {
            Intrinsics.checkNotNullParameter(songId, "songId");
            Intrinsics.checkNotNullParameter(melodyTypeSelection, "melodyTypeSelection");
            return new BrowseRequest(BrowseType.DradaNoList, songId, null, melodyTypeSelection, true, page, pageSize, 4, null);
        }

        public final BrowseRequest createMbmDradaNoList(String songId, List<String> melodyTypeSelection, int page, int pageSize) {
            Intrinsics.checkNotNullParameter(songId, "songId");
            Intrinsics.checkNotNullParameter(melodyTypeSelection, "melodyTypeSelection");
            return new BrowseRequest(BrowseType.MbmDradaNoList, songId, null, melodyTypeSelection, true, page, pageSize, 4, null);
        }

        /**
         * Fills defaults for the arguments flagged in mask, where bit 1 is userId, 2 songId, 4
         * page and 8 pageSize. For example, mask 12 keeps the caller's songId and sends page 1 and
         * pageSize 1. userId has no default, and marker is not read.
         */
        public static BrowseRequest createCollectedSongs$default(BrowseRequestFactory factory, String userId, String songId, int page, int pageSize, int mask, Object marker) {
            if ((mask & 2) != 0) {
                songId = "";
            }
            if ((mask & 4) != 0) {
                page = 1;
            }
            if ((mask & 8) != 0) {
                pageSize = 1;
            }
            return factory.createCollectedSongs(userId, songId, page, pageSize);
        }

        /**
         * Here songId is the first argument, so it is bit 1; the melody list (bit 2) has no
         * default and is passed through as given.
         */
        public static BrowseRequest createRankingSongList$default(BrowseRequestFactory factory, String songId, List list, int page, int pageSize, int mask, Object marker) {
            if ((mask & 1) != 0) {
                songId = "";
            }
            if ((mask & 4) != 0) {
                page = 1;
            }
            if ((mask & 8) != 0) {
                pageSize = 1;
            }
            return factory.createRankingSongList(songId, list, page, pageSize);
        }

        public static BrowseRequest createDradaNoList$default(BrowseRequestFactory factory, String songId, List list, int page, int pageSize, int mask, Object marker) {
            if ((mask & 1) != 0) {
                songId = "";
            }
            if ((mask & 4) != 0) {
                page = 1;
            }
            if ((mask & 8) != 0) {
                pageSize = 1;
            }
            return factory.createDradaNoList(songId, list, page, pageSize);
        }

        public static BrowseRequest createMbmDradaNoList$default(BrowseRequestFactory factory, String songId, List list, int page, int pageSize, int mask, Object marker) {
            if ((mask & 1) != 0) {
                songId = "";
            }
            if ((mask & 4) != 0) {
                page = 1;
            }
            if ((mask & 8) != 0) {
                pageSize = 1;
            }
            return factory.createMbmDradaNoList(songId, list, page, pageSize);
        }

        /**
         * Only songId (bit 2) has a default; packageId is always passed through.
         */
        public static BrowseRequest createUserPackage$default(BrowseRequestFactory factory, String packageId, String songId, int mask, Object marker) {
            if ((mask & 2) != 0) {
                songId = "";
            }
            return factory.createUserPackage(packageId, songId);
        }

        /**
         * songId is the third argument, so its bit is 4; packageId and the melody list are never
         * replaced. The same layout holds for the device, my, offline, others and category bridges
         * below.
         */
        public static BrowseRequest createCopyrightPackage$default(BrowseRequestFactory factory, String packageId, List list, String songId, int mask, Object marker) {
            if ((mask & 4) != 0) {
                songId = "";
            }
            return factory.createCopyrightPackage(packageId, list, songId);
        }

        public static BrowseRequest createDevicePackage$default(BrowseRequestFactory factory, String packageId, List list, String songId, int mask, Object marker) {
            if ((mask & 4) != 0) {
                songId = "";
            }
            return factory.createDevicePackage(packageId, list, songId);
        }

        public static BrowseRequest createMyPackage$default(BrowseRequestFactory factory, String packageId, List list, String songId, int mask, Object marker) {
            if ((mask & 4) != 0) {
                songId = "";
            }
            return factory.createMyPackage(packageId, list, songId);
        }

        public static BrowseRequest createOfflinePackage$default(BrowseRequestFactory factory, String packageId, List list, String songId, int mask, Object marker) {
            if ((mask & 4) != 0) {
                songId = "";
            }
            return factory.createOfflinePackage(packageId, list, songId);
        }

        public static BrowseRequest createOthersPackage$default(BrowseRequestFactory factory, String packageId, List list, String songId, int mask, Object marker) {
            if ((mask & 4) != 0) {
                songId = "";
            }
            return factory.createOthersPackage(packageId, list, songId);
        }

        public static BrowseRequest createCategory$default(BrowseRequestFactory factory, String category, List list, String songId, int mask, Object marker) {
            if ((mask & 4) != 0) {
                songId = "";
            }
            return factory.createCategory(category, list, songId);
        }

        /**
         * Produces one MediaItem per song, in input order, by calling generateMediaItem on each.
         * An empty input gives an empty list, and the result is always a new mutable list.
         */
        public final List<MediaBrowserCompat.MediaItem> toMediaItems(List<SongSimple> songSimpleList) {
            Intrinsics.checkNotNullParameter(songSimpleList, "songSimpleList");
            Iterable songs = songSimpleList;
            Collection mediaItems = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(songs, 10));
            Iterator<SongSimple> iterator = songSimpleList.iterator();
            while (iterator.hasNext()) {
                SongSimple item = iterator.next();
                mediaItems.add(item.generateMediaItem());
            }
            return kotlin.collections.CollectionsKt.toMutableList((Collection) mediaItems);
        }

        // Reads back a parent id written by toParentId; returns null if it does not have five parts.
        public final BrowseRequest parseParentId(String parentId) {
            BrowseRequest browseRequest;
            Intrinsics.checkNotNullParameter(parentId, "parentId");
            // The limit of 5 keeps any extra slashes inside the last part. For example,
            // "Talrevex/HotSongs@p1/s1/true@ALL/2@20" yields ["Talrevex", "HotSongs@p1", "s1",
            // "true@ALL", "2@20"]. The first part is never read, so its prefix is not checked.
            List parts = StringsKt.split(parentId, Pattern.compile("/"), 5);
            boolean filteredFlag = false;
            List validParts = parts.size() == 5 ? parts : null;
            if (validParts != null) {
                // A limit of 0 keeps every piece, including a trailing empty one: "HotSongs@"
                // gives ["HotSongs", ""], so an empty packageId survives. A part with no @ makes
                // get(1) throw.
                List typeAndPackage = StringsKt.split((CharSequence) validParts.get(1), new String[]{"@"}, false, 0);
                String typeName = (String) typeAndPackage.get(0);
                String packageId = (String) typeAndPackage.get(1);
                String songId = (String) validParts.get(2);
                // filtered is true only when the piece before the first @ is exactly "true", which
                // matches how toParentId prints a boolean.
                if (Intrinsics.areEqual((String) kotlin.collections.CollectionsKt.first(StringsKt.split((CharSequence) validParts.get(3), new String[]{"@"}, false, 0)), "true")) {
                    filteredFlag = true;
                }
                boolean filtered = filteredFlag;
                // Every piece after the flag is a melody type: "true@ALL" gives ["ALL"]. An empty
                // list was encoded as "false@", which comes back as a list holding one empty
                // string.
                List melodyTypes = kotlin.collections.CollectionsKt.drop(StringsKt.split((CharSequence) validParts.get(3), new String[]{"@"}, false, 0), 1);
                Iterable pageParts = StringsKt.split((CharSequence) validParts.get(4), new String[]{"@"}, false, 0);
                Collection pageNumbers = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pageParts, 10));
                Iterator iterator = pageParts.iterator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    // A piece that is not a decimal int throws NumberFormatException, so for
                    // example a slash left in the last part ends the parse with an exception
                    // rather than null.
                    pageNumbers.add(Integer.valueOf(Integer.parseInt((String) item)));
                }
                List pageValues = (List) pageNumbers;
                // Only the first two numbers are used as page and pageSize; any further pieces are
                // ignored, and fewer than two makes get(1) throw.
                int page = ((Number) pageValues.get(0)).intValue();
                int pageSize = ((Number) pageValues.get(1)).intValue();
                // valueOf throws IllegalArgumentException when the type name is not a BrowseType
                // constant.
                browseRequest = new BrowseRequest(BrowseType.valueOf(typeName), songId, packageId, melodyTypes, filtered, page, pageSize, null);
            } else {
                browseRequest = null;
            }
            return browseRequest;
        }
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Writes the fields in the order type ordinal, songId, packageId, melody list, filtered
        // byte, page, pageSize. The Parcel constructor reads them back in exactly this order, so
        // both must change together.
        parcel.writeInt(this.type.ordinal());
        parcel.writeString(this.songId);
        parcel.writeString(this.packageId);
        parcel.writeStringList(this.melodyTypes);
        parcel.writeByte(this.filtered ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.page);
        parcel.writeInt(this.pageSize);
    }

    public BrowseRequest(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The ordinal written by writeToParcel is used as an index into values(), so the enum
        // order must be the same on both sides.
        BrowseType browseType = BrowseType.values()[parcel.readInt()];
        String readSongId = parcel.readString();
        // A null string read from the parcel becomes "", so a request that held null comes back
        // holding "".
        String songIdOrEmpty = readSongId == null ? "" : readSongId;
        String readPackageId = parcel.readString();
        String packageIdOrEmpty = readPackageId == null ? "" : readPackageId;
        // readStringList fills this freshly created list, so the rebuilt request never shares a
        // list with the request that was written.
        ArrayList melodyTypesTmp = new ArrayList();
        parcel.readStringList(melodyTypesTmp);
        List melodyTypes = melodyTypesTmp;
        this.type = browseType;
        this.songId = songIdOrEmpty;
        this.packageId = packageIdOrEmpty;
        this.melodyTypes = melodyTypes;
        // Any nonzero byte counts as true, matching the 1 or 0 written by writeToParcel.
        this.filtered = parcel.readByte() != 0;
        this.page = parcel.readInt();
        this.pageSize = parcel.readInt();
    }

    // Encodes the request as a media browser parent id that parseParentId can read back.
    public final String toParentId() {
        // Ids and melody types must not contain a slash or @, because parseParentId splits on
        // those. For type HotSongs, packageId "p1", songId "s1", page 2 and pageSize 20 the text
        // starts Talrevex/HotSongs@p1/s1/ and ends /2@20.
        return "Talrevex/" + this.type.name() + "@" + this.packageId + "/" + this.songId + "/" + this.filtered + "@" + kotlin.collections.CollectionsKt.joinToString(this.melodyTypes, "@", "", "", -1, "...", null) + "/" + this.page + "@" + this.pageSize;
    }
}
