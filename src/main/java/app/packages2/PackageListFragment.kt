/*
 * Shows the packages in a two-column grid and ties the screen to three view models that the host
 * HomeActivity owns. onCreateView must run first: it fills the lateinit fields, builds the
 * adapter, starts the LiveData observers that drive the list and visibilities, and registers two
 * broadcast receivers. Lists reach the single adapter from two sources, viewModel.packageList and
 * pagedPackages(). Later lifecycle calls, clicks and broadcasts all go back into viewModel
 * (refresh, subscribeMqtt, setDeviceOnline). onDestroyView unregisters the receivers that
 * onCreateView registered.
 */
package app.packages2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.MusicUtils
import app.adapter.FragmentArgs
import app.databinding.PackageListBinding2
import melodytype.MelodyTypeSelectionViewModel
import app.muro.SettingV2ViewModel
import app.packages.FirstRowSpacingDecoration
import app.packages.HeaderPackageAdapter
import app.packages.PackageDataKt.pagedPackages
import androidx.paging.PagedList
import app.subscription.AppSettings
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.PackageSimple
import com.torvofen.muro.talrevex.home.HomeActivity
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest

class PackageListFragment: Fragment() {
    /**
     * Reading this before onCreateView assigns it throws UninitializedPropertyAccessException, and
     * onActivityResult, onResume and both receivers all read it.
     */
    private lateinit var viewModel: DevicePackageViewModel
    private lateinit var sharedViewModel: SettingV2ViewModel
    private lateinit var viewDataBinding: PackageListBinding2
    private lateinit var melodyTypeSelectionViewModel: MelodyTypeSelectionViewModel
    /**
     * One receiver instance lives as long as the fragment, so each new view registers the same
     * object again.
     */
    private val statusReceiver = StatusReceiver()
    private val refreshReceiver = RefreshReceiver()

    /**
     * Ignores the request code, result code and data: any returned result re-subscribes and
     * reloads the list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.subscribeMqtt()

        viewModel.refresh()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The three view models come from the host cast to HomeActivity, so hosting this fragment
        // in any other activity throws ClassCastException.
        viewDataBinding = PackageListBinding2.inflate(inflater, container, false)

        //アクティビティスコープの共有ViewModel
        //活动范围共享ViewModel
        viewModel = (activity as HomeActivity).shareCodeViewModel
        //アクティビティスコープの共有ViewModel
        //활동 범위 공유 ViewModel
        sharedViewModel = (activity as HomeActivity).batteryViewModel
        //メロディ情報
        melodyTypeSelectionViewModel = (activity as HomeActivity).playerStatusViewModel

        //UI
        val adapter = HeaderPackageAdapter(::onPackageClicked, ::onPackageActivated, ::showLockedIconMessage, ::showTalreVexIconMessage)
        // This observer submits a list only while the adapter has zero items, as on first load.
        // Once another source has filled the adapter, later emissions here are dropped.
        pagedPackages().observe(viewLifecycleOwner) { list -> updateListIfEmpty(adapter, list) }

        //リストをカスタマイズする
        //사용자 지정 목록
        val recyclerView = viewDataBinding.recyclerPackages
        // With HeaderSpanSizeLookup, positions 0 and 2 take both columns. The rows come out as 0 |
        // 1 and an empty cell | 2 | 3 4 | 5 6, because item 2 does not fit beside item 1.
        val layoutManager = GridLayoutManager(recyclerView.context, 2).apply {
            spanSizeLookup = HeaderSpanSizeLookup()
        }
        recyclerView.apply {
            this.layoutManager = layoutManager
            this.adapter = adapter
            val spacingDp = 16
            // The decoration is given the 16 dp spacing after MusicUtils.dpToPx has converted it
            // from dp.
            val spacingPx = MusicUtils.dpToPx(resources, spacingDp.toFloat())
            addItemDecoration(FirstRowSpacingDecoration(spacingPx, resources))
            // No item animator: the list's own transition animates it, and the two together make
            // the RecyclerView recycle a row it still holds.
            this.itemAnimator = null
        }

        // The main source: every emission replaces the adapter's list inside a transition and ends
        // any pull-to-refresh spinner.
        viewModel.packageList.observe(viewLifecycleOwner) { list ->
            animateListUpdate(viewDataBinding, adapter, list)
        }
        viewModel.errorMsg.observe(viewLifecycleOwner) { message ->
            logPackageError(message)
        }
        // A swipe only starts a reload. The spinner stays on until packageList emits and
        // animateListUpdate clears it.
        viewDataBinding.refreshLayout.setOnRefreshListener { onRefresh() }
        // A non-empty serial shows refreshLayout and hides layoutContent. A null or empty one does
        // the opposite.
        viewModel.deviceSnEvent.observe(viewLifecycleOwner) { message ->
            toggleEmptyView(viewDataBinding, message)
        }
        // A null or empty serial is ignored, so no status fetch is made for it.
        viewModel.deviceSnLive.observe(viewLifecycleOwner) { message ->
            onSearchQueryChanged(message)
        }
        // Only an explicit true shows layoutEmpty. False or null hides it.
        viewModel.onlineStatus.observe(viewLifecycleOwner)
        { message -> applyVisibility(viewDataBinding, message) }

        viewModel.retryEvent.observe(viewLifecycleOwner) { message ->
            observeRefresh(adapter, message)
        }
        viewDataBinding.layoutEmpty.setOnClickListener { onActionButtonClicked(it) }
        viewDataBinding.cardCreate.setOnClickListener { onSecondaryActionClicked(it) }

        viewDataBinding.cardRename.setOnClickListener { openWebsite(it) }
        viewDataBinding.textName.visibility = View.VISIBLE

        // Both receivers are registered here rather than in onCreate so that onDestroyView can
        // unregister them with this view.
        registerNotExported(
            activity as HomeActivity,
            statusReceiver,
            IntentFilter("com.torvofen.muro.talrevex.MURO_BOX_STATUS"),
        )

        registerNotExported(
            activity as HomeActivity,
            refreshReceiver,
            IntentFilter("should_refresh_device_packages"),
        )

        return viewDataBinding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.subscribeMqtt()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subscription value is read once, when the view is created. Null counts as not
        // subscribed, so textDate and cardDelete are shown, and later changes to the value are not
        // observed here.
        if (AppSettings.isSubscribed().value == true) {
            viewDataBinding.textDate.visibility = View.GONE
            viewDataBinding.cardDelete.visibility = View.GONE
        } else {
            viewDataBinding.textDate.visibility = View.VISIBLE
            viewDataBinding.cardDelete.visibility = View.VISIBLE
        }
        // Runs after the visibility setup, so the first list load begins as soon as the view
        // exists.
        viewModel.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The receivers go with the view that registered them; a new view registers them again.
        requireActivity().unregisterReceiver(statusReceiver)
        requireActivity().unregisterReceiver(refreshReceiver)
    }

    private fun onPackageClicked(packageSimple: PackageSimple) {
        // Dummy entries do nothing when clicked. toList passes the view model a snapshot of the
        // selected melody types rather than the live collection.
        if (!packageSimple.isDummy) {
            viewModel.selectPackage(packageSimple, melodyTypeSelectionViewModel.selectedMelodyTypes.toList())
        }
    }

    private fun onPackageActivated(packageSimple: PackageSimple) {
        if (!packageSimple.isDummy) {
            viewModel.playPackage(packageSimple, melodyTypeSelectionViewModel.selectedMelodyTypes.toList())
        }
    }

    private fun onSearchQueryChanged(text: String?) {
        // Null and empty text are skipped, so fetchOfflineStatus always receives a non-empty
        // string.
        if (text?.isNotEmpty() == true) {
            viewModel.fetchOfflineStatus(text)
        }
    }

    private fun applyVisibility(viewDataBinding: PackageListBinding2, online: Boolean?) {
        if (online == true) {
            viewDataBinding.layoutEmpty.visibility = View.VISIBLE
        } else {
            viewDataBinding.layoutEmpty.visibility = View.GONE
        }
    }

    /**
     * Each retryEvent emission attaches another observer to pagedPackages(). Unlike the
     * onCreateView observer, this one submits every emission whatever the adapter currently holds.
     */
    private fun observeRefresh(adapter: HeaderPackageAdapter, pagingData: Void?) {
        pagedPackages().observe(viewLifecycleOwner) { list -> refreshAdapter(adapter, list) }
    }
    private fun refreshAdapter(adapter: HeaderPackageAdapter, pagingData: PagedList<PackageSimple>) {
        adapter.submitList(pagingData)
    }

    private fun onActionButtonClicked(view: View) {
        viewModel.refreshWithDelay()
    }

    private fun onSecondaryActionClicked(view: View) {
        // Once the fragment is detached, the refresh event is not fired.
        if (context == null) {
            return
        }
        viewModel.refreshEvent.call()
    }

    private fun openWebsite(view: View) {
        // ACTION_VIEW hands the address to whichever app handles it. NEW_TASK together with
        // CLEAR_TASK starts that app in a fresh task.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://www.vendor.example")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    private fun showLockedIconMessage(packageSimple: PackageSimple) {
        // The clicked package is not used, so every locked entry shows the same message.
        Toast.makeText(context, getString(R.string.playlist_lock_icon_message), Toast.LENGTH_SHORT).show()
    }

    private fun showTalreVexIconMessage(packageSimple: PackageSimple) {
        Toast.makeText(context, getString(R.string.playlist_muro_box_icon_message), Toast.LENGTH_SHORT).show()
    }

    companion object {
        fun newInstance(meta: BrowseRequest): Fragment {
            // The BrowseRequest is attached through FragmentArgs, so this factory, not the bare
            // constructor, is the way to create the fragment with its request.
            return FragmentArgs.withBrowseRequest(PackageListFragment(), meta)
        }
    }

    private fun updateListIfEmpty(adapter: HeaderPackageAdapter, pagingData: PagedList<PackageSimple>) {
        // Guards the paged source so it never overwrites a list that packageList or a retry has
        // already supplied.
        if (adapter.itemCount == 0) {
            adapter.submitList(pagingData)
        }
    }

    private fun animateListUpdate(
        vb: PackageListBinding2,
        adapter: HeaderPackageAdapter,
        list: PagedList<PackageSimple>
    ) {
        // Step 1：指定轉場容器與動畫（可替換為 Fade, Explode 等
        // 步骤 1：指定过渡容器和动画（可替换为 Fade, Explode 等）
        // Step 1 : 트랜지션 컨테이너와 애니메이션을 지정하세요 (Fade 나 Explose 등으로 대체할 수 있습니다)

        TransitionManager.beginDelayedTransition(vb.recyclerPackages, AutoTransition())

        // Step 2：更新資料與 UI
        // 步骤 2：更新数据和 UI
        // Step 2 : 데이터와 UI를 업데이트합니다
        adapter.submitList(list)

        // Step 3：關閉 pull-to-refresh 動畫（若有）
        // 步骤 3：关闭 pull-to-refresh 动画（如果有）
        // Step 3 : 동화상의 pull-to-refresh 를 끄다 (있는 경우)
        if (vb.refreshLayout.isRefreshing) {
            // The spinner is cleared only if it is running, so a list that arrives without a swipe
            // leaves refreshLayout untouched.
            vb.refreshLayout.isRefreshing = false
        }
    }

    /**
     * What ContextCompat.registerReceiver does in newer core libraries (not the one this app
     * uses): the not-exported flag from API 33, which has it; older versions take no flag.
     */
    private fun registerNotExported(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        // RECEIVER_NOT_EXPORTED exists only from API 33 (TIRAMISU). Older devices use the
        // two-argument call, which has no export flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }

    private fun logPackageError(message: String?) {
        System.out.println("get my package fail")
    }

    private fun onRefresh() {
        viewModel.refresh()
    }

    private fun toggleEmptyView(viewDataBinding: PackageListBinding2, deviceSn: String?) {
        // orEmpty maps null to an empty string, so a missing serial takes the same branch as an
        // empty one.
        val sn = deviceSn.orEmpty()

        if (sn.isNotEmpty()) {
            viewDataBinding.refreshLayout.visibility = View.VISIBLE
            viewDataBinding.layoutContent.visibility = View.GONE
        } else {
            viewDataBinding.refreshLayout.visibility = View.GONE
            viewDataBinding.layoutContent.visibility = View.VISIBLE
        }
    }

    private inner class StatusReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or a missing extra both count as offline.
            val isOnline = intent?.getBooleanExtra("is_muro_box_online", false) ?: false
            viewModel.setDeviceOnline(isOnline)
            // The MQTT subscription is renewed only on an online report. An offline report just
            // updates the status.
            if (isOnline) {
                viewModel.subscribeMqtt()
            }
        }
    }

    private inner class RefreshReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // retryEvent fires first, so observeRefresh re-attaches the paged source, and then the
            // view model is asked for a fresh list.
            viewModel.retryEvent.call()
            viewModel.refresh()
        }
    }

    // The first and third positions span both columns
    private class HeaderSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Returns 2, the full grid width, for positions 0 and 2, and 1 for every other
            // position.
            return if (position == 0 || position == 2) 2 else 1
        }
    }
}
