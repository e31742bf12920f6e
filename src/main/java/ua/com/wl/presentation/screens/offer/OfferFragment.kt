package ua.com.wl.presentation.screens.offer

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.common.ui.mvvm.viewmodel.base.fragment.BaseFragment
import app.di.FragmentScreen
import app.ui.state.Resource
import app.ui.view.layout.binding.FragmentOfferBinding
import app.viewmodel.ViewModelFactories
import io.uployal.dulindelivery.R
import javax.inject.Inject

/** An offer's page: its data, the pre-order counter, and a retry when loading failed. */
@FragmentScreen
class OfferFragment : BaseFragment<FragmentOfferBinding, OfferFragmentVM>() {

    @Inject
    lateinit var viewModelFactories: ViewModelFactories

    override fun getLayoutId() = R.layout.fragment_offer

    override fun getViewModelVariableId() = 8

    override fun createViewModel(savedInstanceState: Bundle?, binding: FragmentOfferBinding?): OfferFragmentVM =
        ViewModelProvider(this, viewModelFactories.create(requireArguments())).get(OfferFragmentVM::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.offer.observe(viewLifecycleOwner) { offer ->
            binding.nameText.text = offer.name
            binding.priceText.text = offer.price
            binding.descriptionText.text = offer.description
        }
        viewModel.state.asLiveData().observe(viewLifecycleOwner) { state ->
            binding.progressBar.isVisible = state is Resource.Loading
            binding.errorLayout.isVisible = state is Resource.Error || state is Resource.ApiError
            binding.contentLayout.isVisible = state is Resource.Success
        }
        viewModel.cartAvailable.observe(viewLifecycleOwner) { binding.cartLayout.isVisible = it }
        viewModel.cartCount.observe(viewLifecycleOwner) { binding.preOrderCountText.text = it.toString() }
        binding.retryButton.setOnClickListener { viewModel.load() }
        binding.incButton.setOnClickListener { viewModel.incOfferPreOrderCounter() }
        binding.decButton.setOnClickListener { viewModel.decOfferPreOrderCounter() }
    }
}
