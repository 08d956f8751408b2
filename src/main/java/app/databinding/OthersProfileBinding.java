/*
 * Binds another user's profile screen to an OthersProfileViewModel: texts, counts, follow buttons,
 * an expand icon, song and package lists and playback state, plus 13 click targets. The view
 * model's ten observables are registered under local ids 0–9 and the view model under 10. A change
 * notice sets the matching bit in mDirtyFlags, and setViewModel or invalidateAll set wider bits.
 * executeBindings swaps the flags out under the lock and recomputes only the sections whose own
 * bit, or the view-model or full-rebind bit, is set. Clicks go through ClickHandler objects that
 * call onClick with their id.
 */
package app.databinding;

import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapter.BindingAdapters;
import app.callback.ClickHandler;
import app.profile2.OthersProfileViewModel;
import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.OthersUserProfile;
import com.torvofen.muro.talrevex.api.PackageSimple;
import com.torvofen.muro.talrevex.api.SongSimple;

/**
 * Implementing ClickHandler.Listener lets each ClickHandler built with this binding call back into
 * onClick with its own id.
 */
public class OthersProfileBinding extends OthersProfileBindingBase implements ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * The thirteen callbacks are built once in the constructor with ids 1–13 and never change.
     * executeBindings decides which view each one is attached to.
     */
    private  final android.view.View.OnClickListener mCallback6;
    private  final android.view.View.OnClickListener mCallback2;
    private  final android.view.View.OnClickListener mCallback1;
    private  final android.view.View.OnClickListener mCallback9;
    private  final android.view.View.OnClickListener mCallback7;
    private  final android.view.View.OnClickListener mCallback3;
    private  final android.view.View.OnClickListener mCallback10;
    private  final android.view.View.OnClickListener mCallback8;
    private  final android.view.View.OnClickListener mCallback4;
    private  final android.view.View.OnClickListener mCallback11;
    private  final android.view.View.OnClickListener mCallback5;
    private  final android.view.View.OnClickListener mCallback13;
    private  final android.view.View.OnClickListener mCallback12;
    // views
    private final android.widget.LinearLayout containerLayout;
    /**
     * These views have no field in the base class and are kept here. They come from binding slots
     * 1, 16 and 18, and the root layout from slot 0.
     */
    private final android.widget.ImageView headerImage;
    private final android.widget.TextView titleText;
    private final android.widget.TextView footerText;
    /**
     * Bits: 0x1 nameText, 0x2 bannerText, 0x4 isExpanded, 0x8 statusText, 0x10 isFollowing, 0x20
     * followerCount, 0x40 profile, 0x80 publishedPackages, 0x100 publicSongs, 0x200 playbackState,
     * 0x400 view model, 0x800 full rebind. The -1 start value is replaced by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        // Views without a binding expression are placed through their layout ids into slots 20–27.
        // This lets the constructor pass them to the base class alongside the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_profile_name_container, 20);
        sViewsWithIds.put(R.id.nsv_others_profile_container, 21);
        sViewsWithIds.put(R.id.v_profile_detail_container, 22);
        sViewsWithIds.put(R.id.iv_ic_country, 23);
        sViewsWithIds.put(R.id.iv_ic_website, 24);
        sViewsWithIds.put(R.id.iv_ic_note, 25);
        sViewsWithIds.put(R.id.tv_title_public_songs, 26);
        sViewsWithIds.put(R.id.tv_title_public_packages, 27);
    }
    public OthersProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 28 is the slot count: slots 0–19 hold bound views and 20–27 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private OthersProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 11 is the number of local observable ids: 0–9 for the view model's members and 10 for
        // the view model itself.
        super(bindingComponent, root, 11
            , (android.widget.Button) bindings[14], (android.widget.Button) bindings[15]
            , (android.widget.ImageView) bindings[13], (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[25], (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[3], (androidx.core.widget.NestedScrollView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17], (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[27], (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22], (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            );
        this.followButton.setTag(null);
        this.unfollowButton.setTag(null);
        this.expandIcon.setTag(null);
        this.profileImage.setTag(null);
        // Slot 0 is the root LinearLayout.
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.headerImage = (android.widget.ImageView) bindings[1];
        this.headerImage.setTag(null);
        this.titleText = (android.widget.TextView) bindings[16];
        this.titleText.setTag(null);
        this.footerText = (android.widget.TextView) bindings[18];
        this.footerText.setTag(null);
        this.rvPublicSongs.setTag(null);
        this.rvPackages.setTag(null);
        this.songsCollectedText2.setTag(null);
        this.followingCountText2.setTag(null);
        this.followersCountText.setTag(null);
        this.nameTextView.setTag(null);
        this.songsCollectedLabelView.setTag(null);
        this.followingLabel2.setTag(null);
        this.followersLabel.setTag(null);
        this.statusText2.setTag(null);
        this.userNameText.setTag(null);
        this.bannerTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new app.callback.ClickHandler(this, 6);
        // Each listener's id picks its case in onClick. Several views share an action, for
        // example 2 and 5 both open the follower list.
        mCallback2 = new app.callback.ClickHandler(this, 2);
        mCallback1 = new app.callback.ClickHandler(this, 1);
        mCallback9 = new app.callback.ClickHandler(this, 9);
        mCallback7 = new app.callback.ClickHandler(this, 7);
        mCallback3 = new app.callback.ClickHandler(this, 3);
        mCallback10 = new app.callback.ClickHandler(this, 10);
        mCallback8 = new app.callback.ClickHandler(this, 8);
        mCallback4 = new app.callback.ClickHandler(this, 4);
        mCallback11 = new app.callback.ClickHandler(this, 11);
        mCallback5 = new app.callback.ClickHandler(this, 5);
        mCallback13 = new app.callback.ClickHandler(this, 13);
        mCallback12 = new app.callback.ClickHandler(this, 12);
        // Only the full-rebind bit 0x800 is set here, and every mask tested in executeBindings
        // includes it. So the first pass reads every observable, registers all of them and
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so any bits already set, including the -1
                // start value, are replaced by 0x800.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags inside the lock lets notices that arrive during this
            // pass set bits for a following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so every section in this pass works from the
        // same instance.
        OthersProfileViewModel viewModel = mViewModel;
        PlaybackStateCompat viewModelPlaybackStateGet = null;
        boolean viewModelIsExpandedIsExpanded = false;
        int viewModelIsFollowingViewVisible = 0;
        String userProfilePhotoUrl = null;
        String followingCountString = null;
        ObservableArrayList<PackageSimple> viewModelPublishedPackages = null;
        String viewModelStatusTextGet = null;
        String followerCountString = null;
        int viewModelIsExpandedViewRotation = 0;
        int viewModelIsFollowingViewGone = 0;
        String userProfileUserName = null;
        String followersLabelDescription = null;
        String followersCountDescription = null;
        String viewModelNameTextGet = null;
        String viewModelBannerTextGet = null;
        String songsCollectedLabelDescription = null;
        String followingCountDescription = null;
        String songsCollectedCountString = null;
        String songsCollectedDescription = null;
        ObservableArrayList<SongSimple> viewModelPublicSongs = null;
        String followingLabelDescription = null;

        // 0xfff is the union of all twelve bits, so this block is skipped only when nothing is
        // marked.
        if ((dirtyFlags & 0xfffL) != 0) {
            // Each section tests its own bit plus 0xc00, the view-model and full-rebind bits. For
            // example, a nameText notice sets 0x1, so only this section and the nameTextView
            // setText run. A new view model sets 0x400, which matches every section.
            if ((dirtyFlags & 0xc01L) != 0) {
                    ObservableField<String> viewModelNameText = null;
                    if (viewModel != null) {
                        // read viewModel.nameText
                        viewModelNameText = viewModel.getNameText();
                    }
                    // Registering on every pass keeps local id 0 pointing at the nameText of the
                    // current view model, even after setViewModel swaps it.
                    updateRegistration(0, viewModelNameText);

                    if (viewModelNameText != null) {
                        // read viewModel.nameText.get()
                        viewModelNameTextGet = viewModelNameText.get();
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                    ObservableField<String> viewModelBannerText = null;
                    if (viewModel != null) {
                        // read viewModel.bannerText
                        viewModelBannerText = viewModel.getBannerText();
                    }
                    updateRegistration(1, viewModelBannerText);

                    if (viewModelBannerText != null) {
                        // read viewModel.bannerText.get()
                        viewModelBannerTextGet = viewModelBannerText.get();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                    ObservableBoolean viewModelIsExpanded = null;
                    if (viewModel != null) {
                        // read viewModel.isExpanded
                        viewModelIsExpanded = viewModel.getExpandedState();
                    }
                    // The expanded state goes under id 2; its notices set 0x4.
                    updateRegistration(2, viewModelIsExpanded);

                    if (viewModelIsExpanded != null) {
                        // read viewModel.isExpanded.get()
                        viewModelIsExpandedIsExpanded = viewModelIsExpanded.get();
                    }
                if((dirtyFlags & 0xc04L) != 0) {
                    if(viewModelIsExpandedIsExpanded) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                    // read viewModel.isExpanded.get() ? 180 : 0
                    viewModelIsExpandedViewRotation = ((viewModelIsExpandedIsExpanded) ? (180) : (0));
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                    ObservableField<String> viewModelStatusText = null;
                    if (viewModel != null) {
                        // read viewModel.statusText
                        viewModelStatusText = viewModel.getStatusText();
                    }
                    updateRegistration(3, viewModelStatusText);

                    if (viewModelStatusText != null) {
                        // read viewModel.statusText.get()
                        viewModelStatusTextGet = viewModelStatusText.get();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                    ObservableBoolean viewModelIsFollowing = null;
                    boolean viewModelIsFollowingGet = false;
                    if (viewModel != null) {
                        // read viewModel.isFollowing
                        viewModelIsFollowing = viewModel.getFollowingState();
                    }
                    // Registering under id 4 makes follow-state notices set 0x10, which drives the
                    // button visibilities below.
                    updateRegistration(4, viewModelIsFollowing);

                    if (viewModelIsFollowing != null) {
                        // read viewModel.isFollowing.get()
                        viewModelIsFollowingGet = viewModelIsFollowing.get();
                    }
                if((dirtyFlags & 0xc10L) != 0) {
                    if(viewModelIsFollowingGet) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }

                    // read viewModel.isFollowing.get() ? View.GONE : View.VISIBLE
                    viewModelIsFollowingViewGone = ((viewModelIsFollowingGet) ? (View.GONE) : (View.VISIBLE));
                    // read viewModel.isFollowing.get() ? View.VISIBLE : View.GONE
                    viewModelIsFollowingViewVisible = ((viewModelIsFollowingGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                    ObservableInt viewModelFollowerCount = null;
                    if (viewModel != null) {
                        // read viewModel.followerCount
                        viewModelFollowerCount = viewModel.getFollowerCount();
                    }
                    updateRegistration(5, viewModelFollowerCount);

                    // read String.valueOf(viewModel.followerCount.get())
                    followerCountString = String.valueOf(viewModelFollowerCount != null ? viewModelFollowerCount.get() : 0);
                    followersCountDescription = followerCountString + followersCountText.getResources().getString(R.string.profile_followers);
                    followersLabelDescription = followerCountString + followersLabel.getResources().getString(R.string.profile_followers);
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                    ObservableField<OthersUserProfile> viewModelProfile = null;
                    if (viewModel != null) {
                        // read viewModel.profile
                        viewModelProfile = viewModel.getProfileLiveData();
                    }
                    // The profile field goes under id 6. Replacing its value sets 0x40, which
                    // redoes the photo, name and both counts.
                    updateRegistration(6, viewModelProfile);

                    OthersUserProfile viewModelProfileGet = null;
                    if (viewModelProfile != null) {
                        // read viewModel.profile.get()
                        viewModelProfileGet = viewModelProfile.get();
                    }

                    int userProfileFollowingCount = 0;
                    int userProfileSongsCollectedCount = 0;
                    // With no profile the counts stay 0 and the photo URL and user name stay null,
                    // so both count views show "0".
                    if (viewModelProfileGet != null) {
                        userProfileSongsCollectedCount = viewModelProfileGet.getSongsCollectedCount();
                        userProfilePhotoUrl = viewModelProfileGet.getPhotoUrl();
                        userProfileUserName = viewModelProfileGet.getUserName();
                        userProfileFollowingCount = viewModelProfileGet.getFollowingCount();
                    }

                    songsCollectedCountString = String.valueOf(userProfileSongsCollectedCount);
                    followingCountString = String.valueOf(userProfileFollowingCount);
                    // For 7 collected songs, both the count text and the label get a description
                    // of "7" followed by the profile_compose_music_add_playlist string.
                    songsCollectedDescription = songsCollectedCountString + songsCollectedText2.getResources().getString(R.string.profile_compose_music_add_playlist);
                    songsCollectedLabelDescription = songsCollectedCountString + songsCollectedLabelView.getResources().getString(R.string.profile_compose_music_add_playlist);
                    // The following count uses the same pattern: 3 gives "3" followed by the
                    // profile_following string.
                    followingLabelDescription = followingCountString + followingLabel2.getResources().getString(R.string.profile_following);
                    followingCountDescription = followingCountString + followingCountText2.getResources().getString(R.string.profile_following);
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.publishedPackages
                        viewModelPublishedPackages = viewModel.getPublishedPackages();
                    }
                    // Only the list reference is read here. Registering it under id 7 lets changes
                    // to the list set 0x80 through onFieldChange, so setPackageList runs again.
                    updateRegistration(7, viewModelPublishedPackages);
            }
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.publicSongs
                        viewModelPublicSongs = viewModel.getPublicSongs();
                    }
                    // The song list goes under id 8; its changes set 0x100.
                    updateRegistration(8, viewModelPublicSongs);
            }
            if ((dirtyFlags & 0xe00L) != 0) {
                    ObservableField<PlaybackStateCompat> viewModelPlaybackState = null;
                    if (viewModel != null) {
                        // read viewModel.playbackState
                        viewModelPlaybackState = viewModel.getPlaybackState();
                    }
                    // The playback state goes under id 9 with its own bit 0x200, apart from the
                    // song list.
                    updateRegistration(9, viewModelPlaybackState);

                    if (viewModelPlaybackState != null) {
                        // read viewModel.playbackState.get()
                        viewModelPlaybackStateGet = viewModelPlaybackState.get();
                    }
            }
        }
        // click listeners are attached only on a full rebind
        if ((dirtyFlags & 0x800L) != 0) {
            // Attaching the listeners only on the full-rebind bit is enough, because onClick reads
            // mViewModel when a click happens. A later setViewModel therefore needs no new
            // listeners.
            this.followButton.setOnClickListener(mCallback10);
            this.unfollowButton.setOnClickListener(mCallback11);
            this.expandIcon.setOnClickListener(mCallback9);
            this.headerImage.setOnClickListener(mCallback1);
            this.titleText.setOnClickListener(mCallback12);
            this.footerText.setOnClickListener(mCallback13);
            this.songsCollectedText2.setOnClickListener(mCallback7);
            this.followingCountText2.setOnClickListener(mCallback6);
            this.followersCountText.setOnClickListener(mCallback5);
            this.songsCollectedLabelView.setOnClickListener(mCallback4);
            this.followingLabel2.setOnClickListener(mCallback3);
            this.followersLabel.setOnClickListener(mCallback2);
            this.statusText2.setOnClickListener(mCallback8);
        }
        // Following and expand values are applied only when their own section ran, so the locals
        // hold fresh values here.
        if ((dirtyFlags & 0xc10L) != 0) {
            this.followButton.setVisibility(viewModelIsFollowingViewGone);
            this.unfollowButton.setVisibility(viewModelIsFollowingViewVisible);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            // setRotation is called only when the build SDK is 11 or higher; setExpandedLines on
            // statusText2 runs either way.
            if (getBuildSdkInt() >= 11) {

                this.expandIcon.setRotation(viewModelIsExpandedViewRotation);
            }
            BindingAdapters.setExpandedLines(this.statusText2, viewModelIsExpandedIsExpanded);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            BindingAdapters.loadUserPhoto(this.profileImage, userProfilePhotoUrl);
            TextViewBindingAdapter.setText(this.songsCollectedText2, songsCollectedCountString);
            TextViewBindingAdapter.setText(this.followingCountText2, followingCountString);
            TextViewBindingAdapter.setText(this.userNameText, userProfileUserName);
            // Content descriptions are set only when the build SDK is 4 or higher; the count texts
            // above are set on any version.
            if (getBuildSdkInt() >= 4) {
                    this.songsCollectedText2.setContentDescription(songsCollectedDescription);
                    this.followingCountText2.setContentDescription(followingCountDescription);
                    // The label views get descriptions only; their text is not bound in this
                    // section.
                    this.songsCollectedLabelView.setContentDescription(songsCollectedLabelDescription);
                    this.followingLabel2.setContentDescription(followingLabelDescription);
            }
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // The song list and playback state both go to rvPublicSongs under separate bits. A
            // playback change alone (0x200) reapplies the state without passing the list again.
            BindingAdapters.setSongList(this.rvPublicSongs, viewModelPublicSongs);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            // With no view model or no playback field, null is passed.
            BindingAdapters.setPlaybackState(this.rvPublicSongs, viewModelPlaybackStateGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            // The package list goes to rvPackages whenever 0x80, 0x400 or 0x800 is set; the value
            // is null when there is no view model.
            BindingAdapters.setPackageList(this.rvPackages, viewModelPublishedPackages);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            // followersLabel gets only a content description here; only followersCountText gets
            // the number as text.
            TextViewBindingAdapter.setText(this.followersCountText, followerCountString);
            if (getBuildSdkInt() >= 4) {
                    this.followersCountText.setContentDescription(followersCountDescription);
                    this.followersLabel.setContentDescription(followersLabelDescription);
            }
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            // nameTextView text comes from nameText and updates on bit 0x1.
            TextViewBindingAdapter.setText(this.nameTextView, viewModelNameTextGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // statusText2 gets its text here and its line setting in the expand section, under
            // different bits.
            TextViewBindingAdapter.setText(this.statusText2, viewModelStatusTextGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // With no view model, or no banner field, bannerTextView gets null text.
            TextViewBindingAdapter.setText(this.bannerTextView, viewModelBannerTextGet);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        app.profile2.OthersProfileViewModel viewModel = mViewModel;

        // Each case checks the current view model at click time, so a click before setViewModel,
        // or after it is set to null, does nothing. Several pairs share an action: 8 and 9 toggle
        // the menu, and 10 and 11 toggle following.
        switch(sourceId) {
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showFollowingList();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showFollowerList();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Id 1 belongs to the header image, so tapping it asks the view model to
                    // refresh.
                    viewModel.refresh();
                }
                break;
            }
            case 9: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Id 9 is the expand icon. Its rotation follows isExpanded, and the view model
                    // updates that state.
                    viewModel.toggleMenu();
                }
                break;
            }
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Id 7 is the songs-collected count and id 4 is its label; both open the
                    // collected songs.
                    viewModel.showCollectedSongs();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showFollowingList();
                }
                break;
            }
            case 10: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // The follow and unfollow buttons (ids 10 and 11) both call toggleFollow;
                    // isFollowing decides which of them is shown.
                    viewModel.toggleFollow();
                }
                break;
            }
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleMenu();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showCollectedSongs();
                }
                break;
            }
            case 11: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleFollow();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showFollowerList();
                }
                break;
            }
            case 13: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Id 13 is the footer text below the package list.
                    viewModel.showMorePackages();
                }
                break;
            }
            case 12: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Id 12 is the title text above the song list.
                    viewModel.showMoreSongs();
                }
                break;
            }
        }
    }
    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration, and each case maps id n to bit 1<<n.
        // For example, id 5 (followerCount) sets 0x20. An id outside 0–10 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNameText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelBannerText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsExpanded((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelStatusText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsFollowing((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelFollowerCount((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelProfile((androidx.databinding.ObservableField<com.torvofen.muro.talrevex.api.OthersUserProfile>) object, fieldId);
            case 7 :
                return onChangeViewModelPublishedPackages((androidx.databinding.ObservableArrayList<com.torvofen.muro.talrevex.api.PackageSimple>) object, fieldId);
            case 8 :
                return onChangeViewModelPublicSongs((androidx.databinding.ObservableArrayList<com.torvofen.muro.talrevex.api.SongSimple>) object, fieldId);
            case 9 :
                return onChangeViewModelPlaybackState((androidx.databinding.ObservableField<PlaybackStateCompat>) object, fieldId);
            case 10 :
                return onChangeViewModel((app.profile2.OthersProfileViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNameText(androidx.databinding.ObservableField<java.lang.String> ViewModelNameText, int fieldId) {
        // Only field id 0 marks the bit and returns true. Any other field id returns false and
        // leaves the flags as they are. Every handler below follows this rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBannerText(androidx.databinding.ObservableField<java.lang.String> ViewModelBannerText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsExpanded(androidx.databinding.ObservableBoolean ViewModelIsExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 reruns the expand section, which rotates the icon and resets the
                    // status lines.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusText(androidx.databinding.ObservableField<java.lang.String> ViewModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsFollowing(androidx.databinding.ObservableBoolean ViewModelIsFollowing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFollowerCount(androidx.databinding.ObservableInt ViewModelFollowerCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 refreshes only the follower count text and its two descriptions.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProfile(androidx.databinding.ObservableField<com.torvofen.muro.talrevex.api.OthersUserProfile> ViewModelProfile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPublishedPackages(androidx.databinding.ObservableArrayList<com.torvofen.muro.talrevex.api.PackageSimple> ViewModelPublishedPackages, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x80 makes the next pass call setPackageList again with the same list
                    // reference.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPublicSongs(androidx.databinding.ObservableArrayList<com.torvofen.muro.talrevex.api.SongSimple> ViewModelPublicSongs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlaybackState(androidx.databinding.ObservableField<PlaybackStateCompat> ViewModelPlaybackState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(app.profile2.OthersProfileViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A notice from the view model itself sets 0x400, which is in every section
                    // mask. All observables are then read and registered again.
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setViewModel(app.profile2.OthersProfileViewModel ViewModel) {
        // The view model is registered under id 10 before it is stored. Its own notices then reach
        // onChangeViewModel.
        updateRegistration(10, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting 0x400 makes the next pass reread every member of the new view model and
            // register ids 0–9 on its observables.
            mDirtyFlags |= 0x400L;
        }
        // 52 is the same variable id that setVariable accepts for the view model.
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 52 is accepted; any other id returns false and nothing is stored.
        if (52 == variableId) {
            setViewModel((app.profile2.OthersProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true while any bit is set, including the full-rebind bit from invalidateAll
            // before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
