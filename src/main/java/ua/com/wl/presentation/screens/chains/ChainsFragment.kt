/*
 * Lists shops in a paged, pull-to-refresh list and lets the user pick a chain by tapping one of
 * its shops. A tap hands the shop's chain id to the view model, whose chainShops LiveData is shown
 * below the list as one name per line, and the confirm button asks the view model to select the
 * chain. Paged shops come from the view model's shops flow and go into ChainShopsAdapter, which
 * matches rows by id and redraws them when the name changes.
 */
package ua.com.wl.presentation.screens.chains

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.client.core.presentation.base.adapter.BaseListAdapter
import app.client.core.presentation.base.holder.BaseViewHolder
import app.core.common.util.inflate
import app.core.common.util.onClick
import app.core.data.remote.model.shop.Shop
import app.databinding.ChainsFragmentBinding
import app.databinding.ChainsFragmentBindingImpl
import app.databinding.ShopItemBinding
import app.di.FragmentScreen
import app.common.ui.mvvm.viewmodel.base.fragment.BaseFragment
import io.uployal.dulindelivery.R
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** The chains: the shops of the native city; a tap chooses the shop's chain, whose shops are listed; confirm selects it. */
@FragmentScreen
class ChainsFragment : BaseFragment<ChainsFragmentBinding, ChainsFragmentVM>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val adapter = ChainShopsAdapter()

    override fun createViewModel(savedInstanceState: Bundle?, binding: ChainsFragmentBinding) =
        ViewModelProvider(this, viewModelFactory).get(ChainsFragmentVM::class.java)

    override fun getLayoutId() = R.layout.fragment_chains

    override fun getViewModelVariableId() = 8

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The local binding shadows the base property and is cast to the generated implementation
        // class, so the views below are reached without null checks.
        val binding = binding as ChainsFragmentBindingImpl
        binding.recyclerView.adapter = adapter
        // A pull reloads the adapter's pages; the spinner is cleared only when the shops flow next
        // emits.
        binding.swipeRefreshLayout.setOnRefreshListener { adapter.refresh() }
        // A shop without a chain id is ignored on tap.
        adapter.onItemClick = { shop -> shop.chainId?.let { viewModel?.triggerChainSelection(it) } }
        binding.confirmButton.setOnClickListener { viewLifecycleOwner.lifecycleScope.launch { viewModel?.selectChain() } }
        // A shop with a null name shows as an empty line.
        viewModel?.chainShops?.observe(viewLifecycleOwner) { shops -> binding.chainShopsText.text = shops.joinToString("\n") { it.name.orEmpty() } }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel?.shops?.collectLatest {
                // The spinner stops as soon as new paging data is emitted, before its pages have
                // loaded.
                binding.swipeRefreshLayout.isRefreshing = false
                adapter.submitData(it)
            }
        }
    }

    class ChainShopsAdapter : BaseListAdapter<Shop>(ShopDiff) {

        var onItemClick: ((Shop) -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : BaseViewHolder(parent.inflate(R.layout.item_shop)) {
                override fun onSafeBind(item: Any) {
                    val shop = item as Shop
                    (binding as ShopItemBinding).show(shop.name, null, null)
                    itemView.onClick(Job(), scope) { onItemClick?.invoke(shop) }
                }
            }

        private object ShopDiff : DiffUtil.ItemCallback<Shop>() {
            override fun areItemsTheSame(oldItem: Shop, newItem: Shop) = oldItem.id == newItem.id
            /**
             * Only the name is compared, so a shop whose other fields change keeps its old row.
             */
            override fun areContentsTheSame(oldItem: Shop, newItem: Shop) = oldItem.name == newItem.name
        }
    }
}
