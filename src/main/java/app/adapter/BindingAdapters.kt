/*
 * Groups the data-binding adapters that generated layout binding code calls whenever a bound
 * attribute value changes; @JvmStatic lets that Java code call them as static methods. Most
 * adapters format a value into a TextView, pick a drawable, or set a visibility from a step or
 * search state. Image adapters turn photo file names into URLs through EndPointGenerator and load
 * them with Glide. List adapters only forward data to a RecyclerView adapter that is already
 * installed, for example by setupPackageGrid or setupWifiSsidList. Several attribute names such as
 * "viewModel", "playbackState" and "songStyle" are reused, and binding chooses the adapter by the
 * view and value types.
 */
package app.adapter

import alarmlist.AlarmListAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.support.v4.media.session.PlaybackStateCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.AccelerateInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.ConnectionScanWifi
import com.torvofen.muro.talrevex.api.EndPointGenerator
import com.torvofen.muro.talrevex.api.MemberBasicInfo
import com.torvofen.muro.talrevex.api.TalreVexAlarm
import com.torvofen.muro.talrevex.api.PackageSimple
import com.torvofen.muro.talrevex.api.PushNotificationConfig
import com.torvofen.muro.talrevex.api.SongSimple
import com.torvofen.muro.talrevex.api.SongStyle
import com.torvofen.muro.talrevex.home.player.NotesShowView
import com.torvofen.muro.talrevex.home.player.PlayerViewModel
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest
import com.torvofen.muro.talrevex.home.setting.bindeduser.MemberAdapter
import com.torvofen.muro.talrevex.home.setting.connect.ConnectMuroViewModel
import com.torvofen.muro.talrevex.home.setting.connect.ConnectMuroViewModel.Companion.Step as StepStatus
import com.torvofen.muro.talrevex.intro.welcome.WelcomeViewModel
import com.torvofen.muro.talrevex.intro.welcome.WelcomeViewModel.Companion.Step
import com.torvofen.muro.talrevex.util.NoteFormScrollView
import com.torvofen.muro.talrevex.util.NoteFormView
import com.torvofen.muro.talrevex.util.PlayerBottomSheetBehavior
import app.ui.NoteFormAdapter
import app.connect.WifiListAdapter
import createdlist.CreatedListFragment
import torvonix.TorvoNixListFragment
import java.text.DecimalFormat
import home.library.CategoryAdapter
import com.leff.midi.MidiFile
import notificationsettings.PushConfigAdapter
import app.packages2.PackageListFragment
import app.packages.PackageAdapter2
import app.packages.SimpleGridSpacingDecoration
import search.SearchViewModel.Companion.SearchState
import songlist.SongAdapter2
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Holds no mutable state; the only fields are the two alpha keyframe arrays shared by the fade
 * animations.
 */
object BindingAdapters {

    /**
     * Start and end alpha for a fade-in; spread into ObjectAnimator.ofFloat as its varargs
     * keyframes.
     */
    private val ALPHA_IN = floatArrayOf(0f, 1f)
    /**
     * Reverse keyframes for a fade-out, used only by fadeView when show is false.
     */
    private val ALPHA_OUT = floatArrayOf(1f, 0f)

    /** 設定主播放畫面 sheet 是否可拖曳 */
    @BindingAdapter("draggable")
    @JvmStatic
    fun setPlayerSheetDraggable(view: FrameLayout, draggable: Boolean) {
        // The view must carry a PlayerBottomSheetBehavior in its CoordinatorLayout params;
        // otherwise BottomSheetBehavior.from or the unchecked cast throws.
        val behavior = BottomSheetBehavior.from(view) as PlayerBottomSheetBehavior<FrameLayout>
        // The binding value is inverted because the behavior stores a lock flag: draggable=true
        // unlocks dragging.
        behavior.setDragLocked(!draggable)
    }

    /**
     * [view] 換背景與文字顏色
     *
     * @param enable 是否是 enable 狀態
     */
    private fun applyStepStyle(view: TextView, enable: Boolean) {
        // Shared by setConnectStepIcon, so every step badge is restyled on each bind and a badge
        // that stops being current loses its highlight.
        if (enable) {
            view.setBackgroundResource(R.drawable.bg_step_enable)
            view.setTextColor(
                ContextCompat.getColor(view.context, R.color.textWhite)
            )
        } else {
            view.setBackgroundResource(R.drawable.bg_step_disable)
            view.setTextColor(
                ContextCompat.getColor(view.context, R.color.textGray)
            )
        }
    }

    /** 設定 TextView 文字，並將 http / https 連結變為可點擊 */
    @BindingAdapter("linkMyText")
    @JvmStatic
    fun setLinkifiedText(view: TextView, content: String?) {
        // Null or empty content clears old text, so a recycled view does not keep a previous
        // value's links.
        if (content.isNullOrEmpty()) {
            view.setText("")
            return
        }

        // A SpannableString keeps the text and gives span positions that line up with the regex
        // match ranges.
        val spannable = SpannableString(content)

        // 正規表達式找 http:// 或 https://
        val urlRegex = Regex("(https?://[\\w\\-._~:/?#\\[\\]@!$&'()*+,;=%]+)")
        // The character class has no whitespace, so a match stops at the first space; a trailing
        // period or closing parenthesis is in the class and becomes part of the link.
        val matches = urlRegex.findAll(content)

        for (match in matches) {
            val url = match.value
            val start = match.range.first
            val end = match.range.last + 1

            // Each match gets its own span object that captures its own url, so clicking any link
            // opens that link.
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // startActivity throws when no app can handle ACTION_VIEW for the URI; the
                    // catch logs the failure instead of crashing.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        widget.context.startActivity(intent)
                    } catch (e: Exception) {
                        Log.e("BindingAdapter", "無法開啟連結：$url", e)
                    }
                }

                // Keeps the default link styling from super and then sets underline and the
                // theme's link color.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true // 顯示底線
                    ds.color = ds.linkColor   // 用連結顏色上色
                }
            }

            // EXCLUSIVE_EXCLUSIVE means text inserted right at either edge of the link is not part
            // of the link.
            spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        view.text = spannable
        // Without LinkMovementMethod, touches never reach the ClickableSpan's onClick.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.linksClickable = true
    }

    @BindingAdapter("categoryList")
    @JvmStatic
    fun setCategoryList(view: RecyclerView, categoryList: ArrayList<String>) {
        // The list is only delivered when a CategoryAdapter is already set; with any other adapter
        // or none, the binding does nothing.
        val adapter = view.adapter
        if (adapter is CategoryAdapter) {
            adapter.setCategories(categoryList)
        }
    }

    /**
     * requireAll makes binding call this only when melodyType is set in the layout.
     */
    @BindingAdapter(value = ["melodyType"], requireAll = true)
    @JvmStatic
    fun setMelodyType(noteFormView: NoteFormView, currentSelectedMelodyType: String) {
        noteFormView.setNoteType(currentSelectedMelodyType)
    }

    @JvmStatic
    @BindingAdapter(value = ["melodyTypeString"], requireAll = true)
    fun setMelodyTypeLabel(view: TextView, melodyTypeString: String) {
        // Maps a melody type code to a full display label; "ALL" uses a localized string, each
        // listed code uses fixed text, and any other code gives empty text.
        when (melodyTypeString) {
            "ALL" -> {
                view.setText(R.string.common_type_all)
            }
            "K15" -> {
                view.text = "Kikkerland 15"
            }
            "GI20" -> {
                view.text = "Muro Box 20 / Grand Illusion 20"
            }
            "GI30" -> {
                view.text = "Grand Illusion 30"
            }
            "MB40" -> {
                view.text = "Muro Box 40"
            }
            "WG20" -> {
                view.text = "Wintergatant 20"
            }
            "GI30F" -> {
                view.text = "Grand Illusion 30 (F scale)"
            }
            else -> {
                view.text = ""
            }
        }
    }

    @BindingAdapter("memberList")
    @JvmStatic
    fun setBoundUserList(view: RecyclerView, memberList: ArrayList<MemberBasicInfo>) {
        // Delivers members only to a MemberAdapter; otherwise the list is dropped.
        val adapter = view.adapter
        if (adapter is MemberAdapter) {
            adapter.setMembers(memberList)
        }
    }

    @BindingAdapter("midiFile")
    @JvmStatic
    fun showMidiFile(view: NotesShowView, midiFile: MidiFile?) {
        // Restarts from alpha 0 on every bind, so the view fades in again even when midiFile is
        // null.
        ObjectAnimator.ofFloat(view, "alpha", *ALPHA_IN).apply {
            interpolator = AccelerateInterpolator()
            duration = 300L
            start()
        }
        // Assigned right after start(), so the new file is drawn while the fade runs.
        view.midiFile = midiFile
    }

    /** 顯示秒數文字 */
    @JvmStatic
    @BindingAdapter("durationMillis")
    fun setDurationText(view: TextView, durationMillis: Int?) {
        val context = view.context
        // Milliseconds go to seconds with at most one decimal: 1500 gives "1.5", 3000 gives "3",
        // 1234 gives "1.2", followed by the localized seconds unit.
        val text = if (durationMillis != null) {
            val durationStr = DecimalFormat("#.#").format(durationMillis.toDouble() / 1000)
            durationStr + context.getString(R.string.common_unit_second)
        } else {
            ""
        }
        view.text = text
    }

    /** 顯示百分比數字 */
    @JvmStatic
    @BindingAdapter("percent")
    fun setPercentText(view: TextView, percent: Int?) {
        // Null clears the text; 75 gives "75%".
        view.text = if (percent != null) "$percent%" else ""
    }

    /** Motor speed, a percentage from 50 to 100 */
    @JvmStatic
    @BindingAdapter("motorSpeed")
    fun setMotorSpeedText(view: TextView, motorSpeed: Int?) {
        // Shares the percent formatting: 50 shows "50%". The value is shown as given, not clamped
        // to the documented range.
        setPercentText(view, motorSpeed)
    }

    /** Motor after time, in milliseconds from 0 to 3000, shown in seconds */
    @JvmStatic
    @BindingAdapter("motorAftTime")
    fun setMotorAftTimeText(view: TextView, motorAftTime: Int?) {
        // Shares the seconds formatting: 2500 ms shows "2.5" plus the seconds unit.
        setDurationText(view, motorAftTime)
    }

    @JvmStatic
    @BindingAdapter("active")
    fun setActive(view: View, active: Boolean) {
        // Sets the activated state, which state_activated selectors in the view's drawables can
        // react to.
        view.isActivated = active
    }

    /**
     * The keyboard's action key on the email field submits the email, as the submit button does.
     * Without a view model the action is left to the default handling.
     */
    @JvmStatic
    @BindingAdapter("inputViewModel")
    fun setInputViewModel(editText: EditText, viewModel: WelcomeViewModel?) {
        // The listener ignores which action and event arrived, so every editor action submits.
        editText.setOnEditorActionListener { _, _, _ ->
            viewModel?.submitEmail()
            // Returning true consumes the action; false passes it on when no view model is bound.
            viewModel != null
        }
    }

    @JvmStatic
    @BindingAdapter("repeatMode")
    fun setRepeatMode(view: ImageView, repeatMode: Int) {

        // REPEAT_MODE_NONE and any other value fall to the plain repeat icon.
        val res = when (repeatMode) {
            PlaybackStateCompat.REPEAT_MODE_ONE -> R.drawable.ic_repeat_once
            PlaybackStateCompat.REPEAT_MODE_ALL -> R.drawable.ic_repeat_on
            else -> R.drawable.ic_repeat
        }

        view.setImageResource(res)
    }

    @JvmStatic
    @BindingAdapter("isConnected")
    fun setConnectionStatusText(view: TextView, isConnected: Boolean) {
        // Switches both the status string and its color together, so the two never disagree after
        // a rebind.
        if (isConnected) {
            view.setText(R.string.connect_talrevex_step_2_connected)
            view.setTextColor(
                ContextCompat.getColor(view.context, R.color.colorPrimary)
            )
        } else {
            view.setText(R.string.connect_talrevex_step_2_not_connected)
            view.setTextColor(
                ContextCompat.getColor(view.context, R.color.textRed)
            )
        }
    }

    /**
     * binding 自訂音符表單
     */
    @BindingAdapter("noteSet")
    @JvmStatic
    fun setNoteSet(noteFormView: NoteFormView, noteSet: HashSet<NotePitch>) {
        // Passes the selected pitch set to the form view, which owns how it is drawn.
        noteFormView.setNoteForm(noteSet)
    }

    /**
     * binding 自訂樂譜列表
     */
    @BindingAdapter("noteFormList")
    @JvmStatic
    fun setNoteFormList(recyclerView: RecyclerView, noteFormList: List<HashSet<NotePitch>>) {
        // Unlike most list adapters here this is a hard cast, so a missing or different adapter
        // throws ClassCastException instead of being ignored.
        val adapter = recyclerView.adapter as NoteFormAdapter
        adapter.setNoteForms(noteFormList)
    }

    @BindingAdapter("clickListener")
    @JvmStatic
    fun setClickListener(view: View, clickListener: View.OnClickListener) {
        // Listener and clickable flag are set together so the bound view reacts to taps.
        view.setOnClickListener(clickListener)
        view.isClickable = true
    }

    @BindingAdapter("editorActionListener")
    @JvmStatic
    fun setEditorActionListener(
        editText: EditText,
        listener: TextView.OnEditorActionListener
    ) {
        editText.setOnEditorActionListener(listener)
    }

    @BindingAdapter("packageName")
    @JvmStatic
    fun setPackageName(textView: TextView, packageSimple: PackageSimple) {
        textView.text = packageSimple.packageName
    }


    @BindingAdapter("packageList")
    @JvmStatic
    fun setPackageList(view: RecyclerView, packageList: ArrayList<PackageSimple>) {
        // Starts an AutoTransition before the data changes, so layout changes in the next frame
        // are animated.
        TransitionManager.beginDelayedTransition(view, AutoTransition())
        val adapter = view.adapter
        // Usually the PackageAdapter2 installed by setupPackageGrid; until such an adapter is set,
        // the submitted list is dropped.
        if (adapter is PackageAdapter2) {
            adapter.submitPackages(packageList)
        }
    }

    @BindingAdapter("packageNameWithCount")
    @JvmStatic
    fun setPackageNameWithCount(textView: TextView, packageSimple: PackageSimple) {
        // Name and song count become one label, for example "Pop (12)".
        textView.text =
            packageSimple.packageName + " (" + packageSimple.songsCount + ")"
    }

    /**
     * 檔名經 [EndPointGenerator.getPhotoUrl] 轉成網址載入；
     * 檔名空白時改用空白占位圖。
     */
    @BindingAdapter("photoFile")
    @JvmStatic
    fun loadPhotoUrl(view: ImageView, photoFile: String?) {
        // Null or blank names skip URL building and fall back to a placeholder.
        val url = if (photoFile.isNullOrBlank()) {
            null
        } else {
            EndPointGenerator.INSTANCE.getPhotoUrl(photoFile)
        }
        if (url != null) {
            // skipMemoryCache(true) makes every bind read from the disk cache or network instead
            // of the in-memory cache; requests time out after 30000 ms.
            com.bumptech.glide.Glide.with(view)
                .load(url)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .timeout(30000)
                .apply(com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).skipMemoryCache(true))
                .into(view)
        } else {
            // A new 360×360 ARGB_8888 bitmap has only transparent pixels, so the image slot keeps
            // its size but shows nothing.
            val emptyBitmap =
                Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888)
            com.bumptech.glide.Glide.with(view)
                .load(emptyBitmap)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .timeout(30000)
                .apply(com.bumptech.glide.request.RequestOptions())
                .into(view)
        }
    }

    /** 載入頭像，檔名經 [EndPointGenerator.getPhotoUrl]；無檔名時顯示 ic_user */
    @JvmStatic
    @BindingAdapter("userPhotoFile")
    fun loadUserPhoto(view: ImageView, photoFile: String?) {
        // Same URL rule as loadPhotoUrl; null or blank names show ic_user instead.
        val url = if (photoFile.isNullOrBlank()) {
            null
        } else {
            EndPointGenerator.INSTANCE.getPhotoUrl(photoFile)
        }
        if (url != null) {
            // fallback covers a null load model and error covers a failed load, so both show the
            // circle-cropped ic_user.
            com.bumptech.glide.Glide.with(view)
                .load(url)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .timeout(30000)
                .apply(
                    com.bumptech.glide.request.RequestOptions()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                        .skipMemoryCache(true)
                        .circleCrop()
                        .fallback(R.drawable.ic_user)
                        .error(R.drawable.ic_user)
                )
                .into(view)
        } else {
            // The local ic_user drawable is also circle-cropped, so it matches the shape of a
            // loaded avatar.
            com.bumptech.glide.Glide.with(view)
                .load(R.drawable.ic_user)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .timeout(30000)
                .apply(com.bumptech.glide.request.RequestOptions().circleCrop())
                .into(view)
        }
    }

    @BindingAdapter("playbackState")
    @JvmStatic
    fun setPlayPauseIcon(view: ImageView, state: PlaybackStateCompat?) {
        // Null state and every state other than STATE_PLAYING, such as buffering or paused, show
        // the play icon.
        val isPlaying = state?.state == PlaybackStateCompat.STATE_PLAYING
        view.setImageResource(
            if (isPlaying) R.drawable.ic_pause_small else R.drawable.ic_play_small
        )
    }

    @BindingAdapter("songImage")
    @JvmStatic
    fun setSmallDispositionImage(imageView: ImageView, photoName: String?) {
        // Builds the song artwork URL the same way as the other image adapters.
        val url = if (photoName.isNullOrBlank()) {
            null
        } else {
            EndPointGenerator.INSTANCE.getPhotoUrl(photoName)
        }
        if (url != null) {
            // DiskCacheStrategy.RESOURCE stores only the decoded result on disk; unlike the avatar
            // adapters, the memory cache stays on here.
            com.bumptech.glide.Glide.with(imageView)
                .load(url)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .timeout(30000)
                .apply(com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE))
                .into(imageView)
        } else {
            // Songs without a photo name show the local dummy drawable.
            com.bumptech.glide.Glide.with(imageView)
                .load(R.drawable.dummy)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .timeout(30000)
                .apply(com.bumptech.glide.request.RequestOptions())
                .into(imageView)
        }

    }

    /**
     * Same attribute name as setPlayPauseIcon; binding picks this one for RecyclerViews, and only
     * a SongAdapter2 gets the state.
     */
    @BindingAdapter("playbackState")
    @JvmStatic
    fun setPlaybackState(recyclerView: RecyclerView, state: PlaybackStateCompat?) {
        val adapter = recyclerView.adapter
        if (adapter is SongAdapter2) {
            adapter.updatePlaybackState(state)
        }
    }

    @BindingAdapter("customNoteFormList")
    @JvmStatic
    fun setNoteForms(view: NoteFormScrollView, noteFormList: List<HashSet<NotePitch>>) {
        // Hands the whole form list to the scroll view to render.
        view.setNoteFormList(noteFormList)
    }

    @BindingAdapter("searchStatus")
    @JvmStatic
    fun setSearchStatus(view: TextView, searchStatus: SearchState?) {
        // Null state leaves the text and visibility unchanged.
        searchStatus?.let {
            // -1 marks states with no status message; only Searching and Nothing produce text.
            val stringRes = when (it) {
                SearchState.Idle -> {
                    -1
                }
                SearchState.Searching -> {
                    R.string.search_search_status_searching
                }
                SearchState.Nothing -> {
                    R.string.search_search_status_nothing
                }
                SearchState.ResultSongOnly -> {
                    -1
                }
                SearchState.ResultPackageOnly -> {
                    -1
                }
                SearchState.ResultSongAndPackage -> {
                    -1
                }
            }

            // States with no message hide the view so it takes no space above the results.
            if (stringRes != -1) {
                view.setText(stringRes)
                view.visibility = VISIBLE
            } else {
                view.visibility = GONE
            }
        }
    }

    @BindingAdapter("count")
    @JvmStatic
    fun setFormattedTime(view: TextView, count: Int) {
        // Formatting of the number is left to MusicUtils.formatCount.
        val formattedCount = MusicUtils.formatCount(count)
        view.setText(formattedCount)
    }

    @BindingAdapter("midiProgress")
    @JvmStatic
    fun setMidiProgress(view: NotesShowView, progress: Int) {
        view.setMidiProgress(progress)
    }

    @BindingAdapter("melodyTypeCode")
    @JvmStatic
    fun setCodeLabel(view: TextView, melodyTypeCode: String) {
        // Short code badge for each melody type; "ALL" and unknown codes give empty text.
        when (melodyTypeCode) {
            "K15" -> {
                view.setText("15")
            }
            "GI20" -> {
                view.setText("20")
            }
            "GI30" -> {
                view.setText("30")
            }
            "MB40" -> {
                view.setText("40")
            }
            "WG20" -> {
                view.setText("W20")
            }
            "GI30F" -> {
                view.setText("30F")
            }
            else -> {
                view.text = ""
            }
        }
    }

    @JvmStatic
    @BindingAdapter("expandText")
    fun setExpandedLines(view: TextView, expanded: Boolean) {
        // Collapsed text is capped at 2 lines; expanded removes the cap.
        view.maxLines = if (expanded) Int.MAX_VALUE else 2
    }

    @JvmStatic
    @BindingAdapter("utcDate")
    fun setFormattedDate(view: TextView, utcDate: Long) {
        val sdf = MusicUtils.createDurationFormat()
        // runCatching turns a formatting failure into null, and then the previous text is kept.
        val dateString = runCatching { sdf.format(utcDate) }.getOrNull()
        if (dateString != null) {
            view.text = dateString
        }
    }

    /**
     * Every bind replaces the pager adapter. Titles in getPageTitle, fragments in getItem and the count in getCount must
     * stay aligned by position.
     */
    @JvmStatic
    @BindingAdapter(value = ["adapter"])
    fun setupViewPager(view: ViewPager, fragmentManager: FragmentManager) {
        // FragmentPagerAdapter looks up fragments it already added to the FragmentManager by
        // position, so getItem runs only for positions that have no fragment there yet.
        view.adapter = object : FragmentPagerAdapter(fragmentManager) {
            override fun getPageTitle(position: Int): CharSequence {
                return when (position) {
                    // Position 0 shows the settings string for the user's own boxes, 1 the
                    // created-list title, and 2 the followed-list title; other positions get an
                    // empty title.
                    0 -> view.context.getString(R.string.muro_setting_btn_1_my_talrevex)
                    1 -> view.context.getString(R.string.my_playlist_item_title_my_created_list)
                    2 -> view.context.getString(R.string.my_playlist_item_title_followed_list)
                    else -> ""
                }
            }

            override fun getItem(position: Int): Fragment {
                // All three tabs get one request built from the single "ALL" type.
                val types = listOf("ALL")
                val request = BrowseRequest.factory.createMyPackageList(types)

                // Position 2, and any higher index, falls through to TorvoNixListFragment. Its
                // title is the followed-list string.
                return when (position) {
                    0 -> PackageListFragment.newInstance(request)
                    1 -> CreatedListFragment.newInstance(request)
                    else -> TorvoNixListFragment.newInstance(request)
                }
            }

            // Fixed at three pages to match the titles and fragments above.
            override fun getCount(): Int = 3
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["songs"])
    fun setSongList(view: RecyclerView, songList: List<SongSimple>) {
        // Animates the list change the same way setPackageList does.
        TransitionManager.beginDelayedTransition(view, AutoTransition())
        val adapter = view.adapter
        // Songs reach only a SongAdapter2; otherwise they are dropped.
        if (adapter is SongAdapter2) {
            adapter.setSongs(songList)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["onPackageClick"])
    fun setupPackageGrid(
        recyclerView: RecyclerView,
        callback: PackageAdapter2.PackageClickListener
    ) {
        // Each bind installs a new two-column grid and a new PackageAdapter2, so earlier adapter
        // contents are discarded.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
        recyclerView.adapter = PackageAdapter2(callback)
        // Gap between grid items is 16 dp, converted to pixels for the current density.
        val spaceInPx =
            MusicUtils.dpToPx(recyclerView.resources, 16f)
        // Removes old spacing decorations from the highest index down, so removals do not shift
        // the indices still to be checked; without this, each rebind would add another spacing
        // decoration.
        for (i in recyclerView.itemDecorationCount - 1 downTo 0) {
            if (recyclerView.getItemDecorationAt(i) is SimpleGridSpacingDecoration) {
                recyclerView.removeItemDecorationAt(i)
            }
        }
        recyclerView.addItemDecoration(
            SimpleGridSpacingDecoration(
                spaceInPx,
                recyclerView.resources
            )
        )
    }

    @JvmStatic
    @BindingAdapter(value = ["songStyle"])
    fun setSongStyle(view: TextView, songStyle: SongStyle?) {
        // Null style leaves the current text in place.
        songStyle?.let {
            val context = view.context
            view.text = MusicUtils.styleSummary(context, songStyle)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["viewModel"])
    fun setupWifiSsidList(recyclerView: RecyclerView, viewModel: ConnectMuroViewModel) {
        // Installs the WifiListAdapter that setApList later hard-casts to and fills.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = WifiListAdapter(viewModel)
    }

    @JvmStatic
    @BindingAdapter("memberPhotoFile")
    fun loadRoundPhoto(view: ImageView, photoFile: String?) {
        val url = if (photoFile.isNullOrBlank()) {
            null
        } else {
            EndPointGenerator.INSTANCE.getPhotoUrl(photoFile)
        }
        if (url != null) {
            com.bumptech.glide.Glide.with(view)
                .load(url)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .apply(
                    com.bumptech.glide.request.RequestOptions
                        .bitmapTransform(RoundedCorners(20))
                )
                .timeout(30000)
                .apply(com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).skipMemoryCache(true))
                .into(view)
        } else {
            com.bumptech.glide.Glide.with(view)
                .load(R.drawable.ic_user)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .apply(
                    com.bumptech.glide.request.RequestOptions
                        .bitmapTransform(RoundedCorners(20))
                )
                .timeout(30000)
                .apply(com.bumptech.glide.request.RequestOptions())
                .into(view)
        }
    }

    @JvmStatic
    @BindingAdapter("refresh")
    fun setRefreshing(view: SwipeRefreshLayout, isRefreshing: Boolean) {
        view.isRefreshing = isRefreshing
    }

    @JvmStatic
    @BindingAdapter("connectStep")
    fun setConnectStepIcon(view: TextView, status: ObservableField<StepStatus>) {
        // Each of the four step badges is highlighted only when its id matches the current step,
        // so at most one badge is enabled; a null step disables all four.
        val step = status.get()
        val enable = when (step) {
            StepStatus.INTRO -> {
                view.id == R.id.tv_icon_step_1
            }
            StepStatus.CONNECT_MURO_BOX -> {
                view.id == R.id.tv_icon_step_2
            }
            StepStatus.SELECT_SSID -> {
                view.id == R.id.tv_icon_step_3
            }
            StepStatus.END -> {
                view.id == R.id.tv_icon_step_4
            }
            else -> false
        }
        applyStepStyle(view, enable)
    }

    @JvmStatic
    @BindingAdapter("alarmDuration")
    fun setDurationLabel(view: TextView, duration: String) {
        // Label text comes from MusicUtils.alarmDurationLabel.
        view.text = MusicUtils.alarmDurationLabel(view.context, duration)
    }

    @JvmStatic
    @BindingAdapter("refreshTheme")
    fun setRefreshColors(view: SwipeRefreshLayout, color: Int) {
        // Sets one color for the refresh spinner.
        view.setColorSchemeColors(color)
    }

    @JvmStatic
    @BindingAdapter("alarmPlayMode")
    fun setPlayModeText(view: TextView, playMode: String) {
        // Label text comes from MusicUtils.playModeLabel.
        view.text = MusicUtils.playModeLabel(view.context, playMode)
    }

    @JvmStatic
    @BindingAdapter("loadingVisibility")
    fun setStepVisibility(view: View, uiStatus: ObservableField<Step>) {
        // Only the two known ids react; any other view keeps its current visibility.
        view.visibility = when (view.id) {
            // The login group is shown only in the LOGIN step.
            R.id.group_login -> if (uiStatus.get() == Step.LOGIN) VISIBLE else GONE
            R.id.fl_loading_indicator -> {
                val step = uiStatus.get()
                // Both LOADING and FB_LOADING show the same loading indicator.
                if (step == Step.LOADING || step == Step.FB_LOADING) {
                    VISIBLE
                } else {
                    GONE
                }
            }
            else -> view.visibility
        }
    }

    @JvmStatic
    @BindingAdapter("fadeVisibility")
    fun fadeView(view: View, show: Boolean) {
        // Only alpha is animated; visibility is not changed, so a faded-out view stays in the
        // layout.
        ObjectAnimator.ofFloat(view, "alpha", *if (show) ALPHA_IN else ALPHA_OUT).apply {
            interpolator = AccelerateInterpolator()
            duration = 300L
            start()
        }
    }

    @JvmStatic
    @BindingAdapter("apSignal")
    fun setWifiSignalIcon(view: ImageView, ap: ConnectionScanWifi.AP) {
        // A null securityOpen is treated like a secured network and gets the lock icons.
        val open = ap.securityOpen
        val rssi = ap.rssi
        // Ranges overlap at their ends and the first match wins: -50 gives level 4, -55 and -60
        // level 3, -65 and -70 level 2, and -71 or any positive value level 1.
        val res = if (open == true) {
            when (rssi) {
                in -50..0 -> R.drawable.ic_signal_wifi_4
                in -60..-49 -> R.drawable.ic_signal_wifi_3
                in -70..-59 -> R.drawable.ic_signal_wifi_2
                else -> R.drawable.ic_signal_wifi_1
            }
        } else {
            when (rssi) {
                in -50..0 -> R.drawable.ic_signal_wifi_lock_4
                in -60..-49 -> R.drawable.ic_signal_wifi_lock_3
                in -70..-59 -> R.drawable.ic_signal_wifi_lock_2
                else -> R.drawable.ic_signal_wifi_lock_1
            }
        }
        view.setImageResource(res)
    }

    @JvmStatic
    @BindingAdapter("viewModel")
    fun setRefreshAction(view: SwipeRefreshLayout, viewModel: ConnectMuroViewModel) {
        // The listener only starts a Wi-Fi scan; it does not clear the spinner itself.
        view.setOnRefreshListener {
            refreshConnection(viewModel)
        }
    }

    @JvmStatic
    @BindingAdapter("hideWhenRefreshing", "isConnecting", "connectStep", "isConnected")
    fun setConnectButtonVisibility(
        view: View,
        isRefreshing: Boolean?,
        isConnecting: Boolean?,
        connectStep: StepStatus?,
        isConnected: Boolean?
    ) {
        // The checks run in order: refreshing hides the button first, then being connected hides
        // it.
        if (isRefreshing == true) {
            view.visibility = GONE
            return
        }

        if (isConnected == true) {
            view.visibility = GONE
            return
        }

        // A null isConnecting counts as not false, so the button shows only when connecting is
        // known to be false and the step is CONNECT_MURO_BOX.
        val show = (isConnecting == false) && (connectStep == StepStatus.CONNECT_MURO_BOX)
        view.visibility = if (show) VISIBLE else GONE
    }

    private fun refreshConnection(viewModel: ConnectMuroViewModel) {
        // Same scan call as the view model's own scan action; this method only names the
        // pull-to-refresh use.
        viewModel.scanWifi()
    }

    @JvmStatic
    @BindingAdapter("formattedDate")
    fun setFormattedText(view: TextView, date: String?) {
        // A null date is passed on unchanged to MusicUtils.localToUtc.
        val text = MusicUtils.localToUtc(date)
        view.text = text
    }

    /**
     * requireAll defaults to true, so binding calls this only when highlight, noteType and smooth
     * are all set.
     */
    @JvmStatic
    @BindingAdapter(value = ["highlight", "noteType", "smooth"])
    fun scrollNoteForm(view: NoteFormScrollView, highlight: Int, noteType: Int, smooth: Boolean) {
        view.setHighlight(highlight, noteType)
    }

    @JvmStatic
    @BindingAdapter("viewModel")
    fun setMidiViewModel(view: NotesShowView, viewModel: PlayerViewModel) {
        // Gives the notes view its player view model; this overload is chosen for NotesShowView.
        view.viewModel = viewModel
    }

    @JvmStatic
    @BindingAdapter("alarmList")
    fun setAlarmList(recyclerView: RecyclerView, alarmList: List<TalreVexAlarm>) {
        val adapter = recyclerView.adapter
        // Alarms reach only an AlarmListAdapter; otherwise the list is dropped.
        if (adapter is AlarmListAdapter) {
            adapter.setAlarms(alarmList)
        }
    }

    @JvmStatic
    @BindingAdapter("ssidList")
    fun setApList(view: RecyclerView, ssidList: ArrayList<ConnectionScanWifi.AP>) {
        (view.adapter as WifiListAdapter).setSsids(ssidList)
    }

    @JvmStatic
    @BindingAdapter("musicRequestPrice")
    fun setPriceText(view: TextView, price: Float) {
        // Float.toString gives "1.5" for 1.5f and "2.0" for 2f before it goes into the price
        // string.
        val priceText = view.context.getString(R.string.music_request_price_string, price.toString())
        view.text = priceText
    }

    @JvmStatic
    @BindingAdapter("songStyle")
    fun setCategoryText(view: TextView, style: String) {
        // Known style names show their localized string; unknown names are shown as the raw text.
        val res = MusicUtils.styleNameToStringRes(style)
        if (res != null) view.setText(res) else view.text = style
    }

    @JvmStatic
    @BindingAdapter("configList")
    fun setConfigList(view: RecyclerView, configList: List<PushNotificationConfig>) {
        val adapter = view.adapter
        // Configs reach only a PushConfigAdapter; otherwise they are dropped.
        if (adapter is PushConfigAdapter) {
            adapter.submitConfigs(configList)
        }
    }

    @JvmStatic
    @BindingAdapter("pairStepVisibility")
    fun setPairStepVisibility(view: View, status: ObservableField<StepStatus>) {
        // Each pairing layout is shown only in its own step, so at most one of the four is
        // visible; a null step hides all of them.
        view.visibility = when (view.id) {
            R.id.layout_pair_step_1 -> {
                if (status.get() == StepStatus.INTRO) VISIBLE else GONE
            }
            R.id.layout_pair_step_2 -> {
                if (status.get() == StepStatus.CONNECT_MURO_BOX) VISIBLE else GONE
            }
            R.id.layout_pair_step_3 -> {
                if (status.get() == StepStatus.SELECT_SSID) VISIBLE else GONE
            }
            R.id.layout_pair_step_4 -> {
                if (status.get() == StepStatus.END) VISIBLE else GONE
            }
            else -> view.visibility
        }
    }

    @JvmStatic
    @BindingAdapter("todayPlayCount")
    fun setListenTimes(textView: TextView, count: Int) {
        // The count is formatted first and then placed into the plays-count string.
        val formattedCount = MusicUtils.formatCount(count)
        val text = textView.context.getString(R.string.player_ui_times_play, formattedCount)
        textView.text = text
    }

    @JvmStatic
    @BindingAdapter("goneUnlessValue")
    fun setVisibleIfNotEmpty(view: View, value: String?) {
        // Whitespace-only strings count as empty and hide the view too.
        view.visibility = if (value.isNullOrBlank()) GONE else VISIBLE
    }

    @JvmStatic
    @BindingAdapter("firmwareVersion")
    fun setFirmwareVersion(view: TextView, version: String?) {
        // A null version leaves the earlier text unchanged.
        version?.let { view.text = view.context.getString(R.string.talrevex_firmware_version, it) }
    }

    @JvmStatic
    @BindingAdapter("hourOffset")
    fun setDstOffsetText(view: TextView, offsetHour: Double?) {
        val context = view.context
        val text = if (offsetHour != null) {
            // A "+" is always added in front: 1.0 gives "+1" and 0.5 gives "+0.5", followed by a
            // space and the hours unit.
            val offsetStr = DecimalFormat("#.#").format(offsetHour)
            "+$offsetStr " + context.getString(R.string.common_unit_hour)
        } else {
            ""
        }
        view.text = text
    }

    @JvmStatic
    @BindingAdapter("isChecked")
    fun setSwitchChecked(view: SwitchCompat, checked: Boolean) {
        // Sets the switch from the bound value; no listener is attached here.
        view.isChecked = checked
    }

    @JvmStatic
    @BindingAdapter("playbackVisibility")
    fun setPlaybackGroupVisibility(view: Group, state: SearchState?) {
        // This group shows for results that contain packages; ResultSongAndPackage shows it
        // together with the song group below.
        view.visibility = when (state) {
            SearchState.ResultPackageOnly, SearchState.ResultSongAndPackage -> {
                VISIBLE
            }
            else -> {
                GONE
            }
        }
    }

    @JvmStatic
    @BindingAdapter("searchVisibility")
    fun setSearchGroupVisibility(view: Group, state: SearchState?) {
        // This group shows for results that contain songs; Idle, Searching, Nothing, null and
        // package-only results hide it.
        view.visibility = when (state) {
            SearchState.ResultSongOnly, SearchState.ResultSongAndPackage -> {
                VISIBLE
            }
            else -> {
                GONE
            }
        }
    }
}
