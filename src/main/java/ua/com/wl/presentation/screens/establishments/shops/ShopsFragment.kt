/*
 * Shows the establishments as a paged list fed by the view model's shopsFlow and opens the shop a
 * user taps. The adapter is built together with its click handler when the fragment is
 * constructed, and it is attached and filled once the view exists.
 */
package ua.com.wl.presentation.screens.establishments.shops

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.common.ui.mvvm.viewmodel.base.fragment.BaseFragment
import app.di.FragmentScreen
import app.ui.view.layout.binding.FragmentEstablishmentsBinding
import io.uployal.dulindelivery.R
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ua.com.wl.extensions.findNavControllerSafely

/** The establishments: the shops for sale of the consumer's city, nearest first; a tap opens the shop. */
@FragmentScreen
class ShopsFragment : BaseFragment<FragmentEstablishmentsBinding, ShopsFragmentVM>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val adapter = ShopsAdapter().also {
        // Navigation goes through the establishments graph with the shop's id under "shop_id";
        // when no controller is found, nothing happens.
        it.onItemClick = { shop ->
            findNavControllerSafely(R.id.establishments)?.navigate(R.id.shop, Bundle().apply { putInt("shop_id", shop.id) })
        }
    }

    override fun createViewModel(savedInstanceState: Bundle?, binding: FragmentEstablishmentsBinding) =
        ViewModelProvider(this, viewModelFactory).get(ShopsFragmentVM::class.java)

    override fun getLayoutId() = R.layout.fragment_establishments

    override fun getViewModelVariableId() = 8

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerView?.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops a pending submission when newer paging data arrives.
            viewModel?.shopsFlow?.collectLatest { adapter.submitData(it) }
        }
    }
}
