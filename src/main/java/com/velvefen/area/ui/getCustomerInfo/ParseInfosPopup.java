/*
 * Shows a popup listing entries from a fastjson array, each row showing the entry's "name" and
 * "address" strings. Tapping a row hands that entry's JSONObject to the IParseInfo listener and
 * then closes the popup. The constructor sets the content view, and setInfos relies on the
 * RecyclerView having been looked up in onViewCreated. Each setInfos call builds a fresh inner
 * adapter over the given array.
 */
package com.velvefen.area.ui.getCustomerInfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseViewHolder;
import com.velvefen.area.databinding.ParseAddressItemBinding;

import razerdp.basepopup.BasePopupWindow;

public class ParseInfosPopup extends BasePopupWindow {

    private RecyclerView recyclerView;

    private IParseInfo listener;

    public ParseInfosPopup(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.parse_infos_popup);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        recyclerView = contentView.findViewById(R.id.recycler_view);
    }

    /**
     * Replaces any earlier list with a new adapter rather than updating the old one. The array is
     * held, not copied, and rows are read from it at bind time.
     */
    public void setInfos(JSONArray addresses) {
        Adapter adapter = new Adapter();
        adapter.setTags(addresses);
        recyclerView.setAdapter(adapter);
    }

    public void setIParseInfo(IParseInfo listener) {
        this.listener = listener;
    }

    private class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        private JSONArray tags;

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ParseAddressItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Each element at this index must be a JSON object; the position indexes the array
            // directly.
            JSONObject jsonObject = tags.getJSONObject(position);
            holder.binding.tvAddress.setText(jsonObject.getString("name"));
            holder.binding.tvAddressDetail.setText(jsonObject.getString("address"));
            // The listener runs before dismiss, so it gets the entry while the popup is still
            // showing. The listener must be set before a row is tapped.
            holder.binding.getRoot().setOnClickListener(v -> {
                listener.selectTag(jsonObject);
                dismiss();
            });
        }

        public void setTags(JSONArray tags) {
            this.tags = tags;
        }

        @Override
        public int getItemCount() {
            return tags.size();
        }

        class ViewHolder extends BaseViewHolder<ParseAddressItemBinding> {
            public ViewHolder(ParseAddressItemBinding binding) {
                super(binding);
            }
        }
    }

    /**
     * Receives the whole chosen entry as read from the array, with its "name", "address" and any
     * other keys.
     */
    public interface IParseInfo {
        void selectTag(JSONObject jsonObject);
    }
}
