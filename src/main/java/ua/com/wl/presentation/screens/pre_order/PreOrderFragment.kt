/*
 * Shows the latest pre-order in a list: a title, a subtitle, a fixed icon and one text line per
 * item. The view model's preOrder and refreshing values drive the views. A pull gives a refresh,
 * and confirm pops the screen off the back stack. The items adapter lives in the fragment, so the
 * same instance is set on each new view.
 */
package ua.com.wl.presentation.screens.pre_order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.mvvm.viewmodel.base.fragment.BaseFragment
import app.databinding.PreOrderFragmentBinding
import app.di.FragmentScreen
import io.uployal.dulindelivery.R
import ua.com.wl.dlp.data.api.responses.orders.PreOrderResponse
import javax.inject.Inject

/** The created pre-order: its title, subtitle, image and items; confirm closes it. */
@FragmentScreen
class PreOrderFragment : BaseFragment<PreOrderFragmentBinding, PreOrderFragmentVM>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created with the fragment, not the view, so it keeps the last items between views.
     */
    private val items = ItemsAdapter()

    override fun getLayoutId() = R.layout.pre_order_fragment

    override fun getViewModelVariableId() = 8

    override fun createViewModel(savedInstanceState: Bundle?, binding: PreOrderFragmentBinding?): PreOrderFragmentVM =
        ViewModelProvider(this, viewModelFactory).get(PreOrderFragmentVM::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stops the setup when there is no binding.
        val binding = binding ?: return
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = items
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel?.refresh() }
        binding.confirmButton.setOnClickListener { findNavController().popBackStack() }
        // A null value counts as not refreshing.
        viewModel?.refreshing?.observe(viewLifecycleOwner) { binding.swipeRefreshLayout.isRefreshing = it == true }
        // A null pre-order clears the texts and gives an empty item list.
        viewModel?.preOrder?.observe(viewLifecycleOwner) { preOrder ->
            binding.titleTextView.text = preOrder?.title
            binding.subtitleTextView.text = preOrder?.subtitle
            binding.imageView.setImageResource(R.drawable.ic_pre_order)
            items.submit(preOrder?.items.orEmpty())
        }
    }

    /**
     * Each item row is a platform simple_list_item_1, whose root is a TextView; that is what makes
     * the cast in onBindViewHolder hold.
     */
    private class ItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var items: List<PreOrderResponse.Item> = emptyList()

        fun submit(items: List<PreOrderResponse.Item>) {
            this.items = items
            // Redraws every row, since the whole list is replaced at once.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            (holder.itemView as TextView).text =
                holder.itemView.context.getString(R.string.pre_order_text_item, item.name ?: "#${item.offerId}", item.quantity)
        }

        override fun getItemCount() = items.size
    }
}
