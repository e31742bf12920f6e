/*
 * Shows one offer through data binding, with a view model built from the fragment's arguments: the
 * offer and shop ids and the two cart flags. Touch input goes straight to the view model. A
 * pull-to-refresh or a retry event reloads the offer, and the two cart texts raise or lower its
 * pre-order count.
 */
package ua.com.wl.presentation.screens.offer

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.common.ui.mvvm.viewmodel.base.fragment.BaseFragment
import app.databinding.OfferFragmentBinding
import app.di.FragmentScreen
import app.viewmodel.ViewModelFactories
import io.uployal.dulindelivery.R
import javax.inject.Inject

/** An offer's page, bound by its layout's binding: its data, the pre-order counter, and a retry when loading failed. */
@FragmentScreen
class OfferFragment : BaseFragment<OfferFragmentBinding, OfferFragmentVM>() {

    @Inject
    lateinit var viewModelFactories: ViewModelFactories

    override fun getLayoutId() = R.layout.fragment_offer

    override fun getViewModelVariableId() = 8

    /**
     * The factory is given the fragment's arguments, so requireArguments throws if the screen was
     * opened without any.
     */
    override fun createViewModel(savedInstanceState: Bundle?, binding: OfferFragmentBinding?): OfferFragmentVM =
        ViewModelProvider(this, viewModelFactories.create(requireArguments())).get(OfferFragmentVM::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each retry posted to events reloads the offer. The observer is bound to the view's
        // lifecycle, so a destroyed view stops reacting.
        viewModel.events.observe(viewLifecycleOwner) { viewModel.load() }
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.load() }
        // cartButtonText adds one to the offer's count in the shared cart, and cartActionText on
        // the next line takes one away.
        binding.cartButtonText.setOnClickListener { viewModel.incOfferPreOrderCounter() }
        binding.cartActionText.setOnClickListener { viewModel.decOfferPreOrderCounter() }
    }
}
