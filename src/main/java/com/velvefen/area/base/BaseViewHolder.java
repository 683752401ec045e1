package com.velvefen.area.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * A view holder that keeps the item's view binding, so adapters reach the item views as
 * holder.binding.x. The item view is the binding's root.
 */
public class BaseViewHolder<T extends ViewBinding> extends RecyclerView.ViewHolder {
    public final T binding;

    public BaseViewHolder(@NonNull T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
