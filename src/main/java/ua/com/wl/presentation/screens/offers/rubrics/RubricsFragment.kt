package ua.com.wl.presentation.screens.offers.rubrics

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.common.ui.mvvm.viewmodel.base.fragment.BaseFragment
import app.core.data.remote.model.shop.Rubric
import app.di.FragmentScreen
import app.offers.rubrics.observers.RubricsListObserver
import app.offers.rubrics.rubric.observers.RubricOffersFragment
import app.databinding.ShopsFragmentBinding
import com.google.android.material.tabs.TabLayoutMediator
import io.uployal.dulindelivery.R
import javax.inject.Inject
import ua.com.wl.ui.ToolbarOwner
import ua.com.wl.utils.toolbarContent

/** The selected shop's menu: its header, a tab per rubric and the rubric's offers under it. */
@FragmentScreen
class RubricsFragment : BaseFragment<ShopsFragmentBinding, RubricsFragmentVM>(), ToolbarOwner {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun getLayoutId() = R.layout.fragment_shops

    override fun getViewModelVariableId() = 8

    override fun createViewModel(savedInstanceState: Bundle?, binding: ShopsFragmentBinding?): RubricsFragmentVM =
        ViewModelProvider(this, viewModelFactory).get(RubricsFragmentVM::class.java)

    // The top bar's search opens the offers search of this shop.
    override fun getToolbarContent() = toolbarContent {
        menu { R.menu.menu_rubrics }
        onMenuItemClick = {
            findNavController().navigate(R.id.searchOffersFragment, bundleOf("shop_id" to (viewModel.shop.value?.id ?: 0)))
            true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.rubrics.observe(viewLifecycleOwner, RubricsListObserver<Any>(this, {
            binding.viewPager.isVisible = false
        }, { rubrics -> showRubrics(rubrics.filterIsInstance<Rubric>()) }))
        // The cart bar opens the ordering of what is in the cart.
        binding.cartLayout.setOnClickListener { findNavController().navigate(R.id.orderingFragment) }
    }

    override fun onDestroyView() {
        // The binding is kept for the next view: its pager takes a fresh adapter then, which restores the pages.
        binding.viewPager.adapter = null
        super.onDestroyView()
    }

    private fun showRubrics(rubrics: List<Rubric>) {
        val shopId = viewModel.shop.value?.id ?: 0
        binding.viewPager.isVisible = true
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = rubrics.size

            override fun createFragment(position: Int): Fragment = RubricOffersFragment().apply {
                arguments = bundleOf("shop_id" to shopId, "rubric_id" to rubrics[position].id)
            }
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> tab.text = rubrics[position].name }.attach()
    }
}
