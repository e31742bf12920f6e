/*
 * Shows ranks as two ViewPagers in the fragment_ranks layout: a title strip fed by TitleAdapter
 * and a content pager fed by ContentAdapter. Two PagerSync objects pair the pagers, each with the
 * opposite pager as master. The ranks LiveData from RanksFragmentVM is handed to a RanksObserver
 * that gets this fragment. The toolbar offers back navigation and an info item that opens a bottom
 * sheet.
 */
package ua.com.wl.presentation.screens.ranks

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.extensions.currentDestination
import app.extensions.destinationLabel
import io.uployal.dulindelivery.R
import javax.inject.Inject
import app.ui.view.layout.binding.FragmentRanksBinding
import lib.app.core.common.toolbarContent
import app.di.FragmentScreen
import app.common.ui.mvvm.viewmodel.base.fragment.BaseFragment
import app.common.ui.mvvm.viewmodel.base.fragment.BaseViewModel
import ua.com.wl.ui.ToolbarContent
import ua.com.wl.ui.ToolbarOwner
import ua.com.wl.ui.ViewCallbacks
import lib.app.core.view.common.ranks.ContentAdapter
import lib.app.core.view.common.ranks.CurrentItemMarginDecoration
import lib.app.core.view.common.ranks.RanksObserver
import lib.app.core.view.common.ranks.TitleAdapter
import lib.app.core.widget.pager.CenterPageTransformer
import lib.app.core.widget.pager.PagerSync

@FragmentScreen
class RanksFragment : BaseFragment<ViewDataBinding, BaseViewModel>(), ToolbarOwner, ViewCallbacks {

    /**
     * Must be injected before createViewModel runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Both adapters are made once per fragment instance and reattached in every onViewCreated, so
     * a recreated view reuses the same adapter objects.
     */
    val titleAdapter = TitleAdapter()
    val contentAdapter = ContentAdapter()

    override fun createViewModel(
        savedInstanceState: Bundle?,
        binding: ViewDataBinding
    ): BaseViewModel = ViewModelProvider(this, viewModelFactory).get(RanksFragmentVM::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null binding makes every later step a no-op through the safe calls, but a binding of
        // another class throws ClassCastException.
        val fragmentBinding = binding as FragmentRanksBinding?
        val titlePager = fragmentBinding?.titles

        titlePager?.adapter = titleAdapter
        // The click callback's argument becomes the title pager's current item.
        titleAdapter.click = { titlePager?.currentItem = it }
        titlePager?.offscreenPageLimit = 1
        titlePager?.setPageTransformer(CenterPageTransformer(requireContext()))
        val marginDecoration = CurrentItemMarginDecoration(
            requireContext(),
            R.dimen.viewpager_current_item_horizontal_margin
        )
        titlePager?.addItemDecoration(marginDecoration)

        // Titles go in as non-master here and contents as master below; neither PagerSync object
        // is kept.
        PagerSync(
            isMaster = false,
            master = titlePager,
            slave = fragmentBinding?.contents
        )

        val contentPager = fragmentBinding?.contents
        contentPager?.adapter = contentAdapter
        PagerSync(
            isMaster = true,
            master = contentPager,
            slave = fragmentBinding?.titles
        )

        // Observes only when the binding is new, so a reused binding does not add a second
        // observer to ranks.
        if (!isBindingReused) {
            (viewModel as RanksFragmentVM?)?.ranks?.observe(this, RanksObserver(this))
        }
    }

    override fun getLayoutId() = R.layout.fragment_ranks

    // Data binding variable id of the view model
    override fun getViewModelVariableId() = 8

    override fun getToolbarContent(): ToolbarContent = toolbarContent {
        setNavigationIcon { R.drawable.ic_nav_back }
        setTitle {
            // The title is null when there is no current destination.
            currentDestination()?.let { destinationLabel(it) }
        }
        inflateMenu { R.menu.menu_info }
        navigationClickListener {
            View.OnClickListener { findNavController().navigateUp() }
        }
        // Returns true only for the info item, marking the click as handled; any other item
        // returns false.
        menuItemClickListener = { menuItem ->
            when (menuItem.itemId) {
                R.id.menu_item_info -> {
                    val activity = requireActivity()
                    BottomSheetDialog(activity, 0).also {
                        // The sheet layout is inflated with a null parent, so its root layout
                        // params are not applied.
                        it.setContentView(
                            activity.layoutInflater.inflate(
                                R.layout.info_bottom_sheet_dialog,
                                null
                            )
                        )
                    }.show()
                    true
                }
                else -> false
            }
        }
    }
}
