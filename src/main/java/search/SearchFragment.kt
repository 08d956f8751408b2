/*
 * Shows a search screen whose query field lives in the toolbar as a collapsible action view, with
 * a vertical song list and a horizontal package row below it. A submitted query goes to the view
 * model shared with the host HomeActivity, and the bound lists display whatever that view model
 * holds. Collapsing the action view fires the view model's clearEvent, and its observer pops the
 * back stack, hides the keyboard and clears the search. onCreateView must run before the menu and
 * click callbacks, because it is what assigns viewModel and registers the observers for dismissal,
 * logout and maintenance.
 */
package search

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MusicUtils
import app.adapter.RecyclerViewBindingsKt.setupSongList
import app.databinding.SearchFragmentBinding
import app.packages.PackageAdapter2
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.PackageSimple
import com.torvofen.muro.talrevex.api.SongSimple
import com.torvofen.muro.talrevex.home.HomeActivity
import com.torvofen.muro.talrevex.home.maintenance.SystemMaintenanceActivity
import com.torvofen.muro.talrevex.intro.welcome.WelcomeActivity
import home.library.SpacingItemDecoration

/**
 * The fragment is its own listener for expanding the toolbar item, for query text and for
 * package-row clicks.
 */
class SearchFragment : Fragment(), MenuItem.OnActionExpandListener, SearchView.OnQueryTextListener,
        PackageAdapter2.PackageClickListener {

    companion object Factory {
        fun create(): SearchFragment {
            return SearchFragment()
        }
    }

    /**
     * Set in onCreateView from the activity's songDetailViewModel; reading it earlier throws.
     */
    private lateinit var viewModel: SearchViewModel
    /**
     * Stays null until onCreateOptionsMenu finds a SearchView action view, so onQueryTextSubmit
     * uses a safe call on it.
     */
    private var searchView: SearchView? = null

    private fun openWelcome() {
        activity?.let { activity ->
            val intent = WelcomeActivity.newIntent(activity)
            activity.startActivity(intent)
        }
    }

    /**
     * The parameter only matches the observer's Void? type; the event carries no data.
     */
    private fun onDismissEvent(v: Void?) {
        dismissSearch()
    }

    private fun onWelcomeEvent(v: Void?) {
        openWelcome()
    }

    private fun onMaintenanceEvent(s: String?) {
        showMaintenance(s!!)
    }

    private fun onSongPlay(song: SongSimple) {
        viewModel.playSong(song)
    }

    private fun onSongQueue(song: SongSimple) {
        viewModel.queueSong(song)
    }

    /**
     * Pops the top entry of the parent fragment manager's back stack, hides the keyboard and then
     * resets the view model's search state.
     */
    private fun dismissSearch() {
        parentFragmentManager?.popBackStack()
        activity?.let { x ->
            MusicUtils.hideKeyboard(x)
        }
        viewModel.clearSearch()
    }

    /**
     * newIntent may return null, and in that case nothing is started.
     */
    private fun showMaintenance(s: String) {
        context?.let { context ->
            val intent = SystemMaintenanceActivity.newIntent(context, s)
            if (intent != null) {
                startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the menu callbacks below are never invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search, menu)
        menu.findItem(R.id.search_fragment_search)?.apply {
            setOnActionExpandListener(this@SearchFragment)
            (actionView as? SearchView)?.apply {
                searchView = this
                setOnQueryTextListener(this@SearchFragment)
                val activity = requireActivity()
                val searchManager = activity.getSystemService(Context.SEARCH_SERVICE) as? SearchManager
                // Links the field to the host activity's searchable configuration; if
                // SearchManager or that configuration is missing, this step is skipped.
                searchManager?.getSearchableInfo(activity.componentName)?.let { searchableInfo ->
                    setSearchableInfo(searchableInfo)
                }
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.search_fragment_search).apply {
            // The field opens expanded each time the menu is prepared, and the stored query is
            // restored without being resubmitted (false); with a query such as "jazz" focus is
            // dropped so the existing results stay visible.
            expandActionView()
            (actionView as? SearchView)?.apply {
                val query = viewModel.getQuery()
                setQuery(query, false)
                if (!query.isBlank()) {
                    clearFocus()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SearchFragmentBinding.inflate(inflater, container, false)

        // Throws ClassCastException if the host is not a HomeActivity.
        val activity = activity as HomeActivity

        with(activity) {
            setToolbar(binding.toolbar)

            val viewModel = songDetailViewModel
            binding.viewModel = viewModel

            with(viewModel) {
                this@SearchFragment.viewModel = this

                // These observers are bound to the view lifecycle, so they are removed when the
                // view is destroyed and re-added when it is recreated.
                clearEvent.observe(this@SearchFragment.viewLifecycleOwner, ::onDismissEvent)
                logoutEvent.observe(this@SearchFragment.viewLifecycleOwner, ::onWelcomeEvent)
                errorMessage.observe(this@SearchFragment.viewLifecycleOwner, ::onMaintenanceEvent)
            }
        }

        setupSongList(
            binding.songList,
            ::onSongPlay,
            ::onSongQueue)

        binding.packageList.let {
            it.layoutManager = LinearLayoutManager(
                    it.context, RecyclerView.HORIZONTAL, false)

            val adapter = PackageAdapter2(this)
            it.adapter = adapter

            // Converts 8 dp to pixels for the gap between package cards.
            val spacing = MusicUtils.fragmentDpToPx(this, 8F)
            it.addItemDecoration(SpacingItemDecoration(spacing))
        }

        return binding.root
    }

    override fun onTalreVexClick(model: PackageSimple) {
        Toast.makeText(context, getString(R.string.playlist_muro_box_icon_message), Toast.LENGTH_SHORT).show()
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        viewModel.search(query)
        searchView?.apply { clearFocus() }
        // Returning true marks the submit as handled, so SearchView takes no default action.
        return true
    }

    override fun onPlayClick(model: PackageSimple) {
        viewModel.playPackage(model)
    }

    override fun onItemClick(model: PackageSimple) {
        viewModel.queuePackage(model)
    }

    override fun onLockClick(model: PackageSimple) {
        Toast.makeText(context, getString(R.string.playlist_lock_icon_message), Toast.LENGTH_SHORT).show()
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        viewModel.clearEvent.call()
        // Returning false suppresses the collapse itself; dismissal runs through clearEvent
        // instead.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Nothing happens per keystroke; a search runs only on submit.
        return false
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        // Returning true lets the action view expand.
        return true
    }
}
