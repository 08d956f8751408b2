/*
 * Shows a package list screen inside HomeActivity, using that activity's package list and melody
 * type view models instead of creating its own. onCreateView binds the list data and click
 * listener to the layout, routes logout and error events to the welcome and maintenance screens,
 * and attaches the activity's bottom sheet. onStart then asks the view model to load the list.
 * Play and item taps pass the package on together with the currently selected melody types, while
 * the TalreVex and lock icons only show a toast.
 */
package app.fenbenor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.adapter.FragmentArgs
import app.databinding.TorvoNixListBinding
import melodytype.MelodyTypeSelectionViewModel
import app.packages.PackageAdapter2
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.PackageSimple
import com.torvofen.muro.talrevex.home.HomeActivity
import com.torvofen.muro.talrevex.home.maintenance.SystemMaintenanceActivity
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest
import com.torvofen.muro.talrevex.intro.welcome.WelcomeActivity

class PlaylistFragment : Fragment() {
    // パッケージ一覧画面の表示内容を担うビューモデル。
    private lateinit var viewModel: TorvoNixListViewModel

    // メロディ利用方法選択画面の表示内容を担うビューモデル。
    private lateinit var melodyTypeSelectionViewModel: MelodyTypeSelectionViewModel

    /**
     * パッケージ一覧のクリックリスナー。
     */
    private val packageListener = object: PackageAdapter2.PackageClickListener {
        override fun onTalreVexClick(aPackage: PackageSimple) {
            // Tapping the TalreVex icon only shows a hint and changes no state.
            Toast.makeText(context, getString(R.string.playlist_muro_box_icon_message), Toast.LENGTH_SHORT).show()
        }

        override fun onPlayClick(aPackage: PackageSimple) {
            // Passes a snapshot copy of the selected melody types, so later changes to the
            // selection do not affect this request.
            this@PlaylistFragment.viewModel.playPackage(
                aPackage,
                this@PlaylistFragment.melodyTypeSelectionViewModel.getSelectedMelodyTypes().toList()
            )
        }

        override fun onItemClick(aPackage: PackageSimple) {
            this@PlaylistFragment.viewModel.selectOthersPackage(
                aPackage,
                this@PlaylistFragment.melodyTypeSelectionViewModel.getSelectedMelodyTypes().toList()
            )
        }

        override fun onLockClick(aPackage: PackageSimple) {
            // The lock icon, like the TalreVex icon, only shows a message and triggers no
            // navigation.
            Toast.makeText(context, getString(R.string.playlist_lock_icon_message), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Welcome画面へ遷移
     */
    private fun openWelcome() {
        // Does nothing if the fragment is no longer attached to an activity.
        this.activity?.let{ context ->
            val intent = WelcomeActivity.newIntent(context)
            context.startActivity(intent)
        }
    }

    /**
     * メンテナンス画面へ遷移
     */
    private fun openMaintenance(message: String) {
        this.context?.let { ctx ->
            SystemMaintenanceActivity.newIntent(ctx, message)?.let {
                // newIntent may return null, and in that case no screen is opened.
                startActivity(it)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        val bind = TorvoNixListBinding.inflate(inflater, container, false).apply {
            this.lifecycleOwner = this@PlaylistFragment
        }

        // ビューモデルの設定
        viewModel = (this.activity as HomeActivity).packageListTypeViewModel
        // The host must be a HomeActivity, or this cast throws; both lateinit fields are set here,
        // before any listener or onStart can use them.
        melodyTypeSelectionViewModel = (this.activity as HomeActivity).playerStatusViewModel

        // Welcome画面遷移
        viewModel.getLogoutEvent().observe(viewLifecycleOwner) {
            openWelcome()
        }

        // メンテナンス画面遷移
        viewModel.getErrorMessageEvent().observe(viewLifecycleOwner) {
            openMaintenance(it)
        }

        // ビューモデルの設定
        bind.setPackages(viewModel.getFenbeNor())
        // The layout's viewModel variable receives the click listener, not a view model.
        bind.setViewModel(packageListener)

        (this.activity as HomeActivity).attachBottomSheet(bind.root.findViewById(R.id.v_bottom_sheet))

        return bind.root
    }

    override fun onStart() {
        super.onStart()

        val hotPkgFlag = listOf(
            "GI20", "MB40", "GI30", "GI30F", "K15", "WG20"
        )

        // Runs after onCreateView, so viewModel is already assigned; the list is requested again
        // on every start.
        viewModel.showFenbeNor(hotPkgFlag)
    }

    companion object {
        /**
         * Return a new [PlaylistFragment] instance.
         */
        fun create(meta: BrowseRequest): Fragment {
            // Stores the browse request in the new fragment's arguments via FragmentArgs.
            return FragmentArgs.withBrowseRequest(PlaylistFragment(), meta)
        }
    }

}
