/*
 * Lets the user pick any number of special transport options from a grid and returns the chosen
 * ids. The options come from the "SpecialTransport" parcelable list in the arguments. The
 * selection lives in transportIds, which the inner Adapter reads to style each item and toggles
 * when an item is tapped. setTransportIds seeds an earlier selection, but it touches the adapter,
 * so it works only after initVariables has created it. Confirm hands transportIds to the
 * IPickSpecialTransport listener, which must be set beforehand, and then dismisses.
 */
package com.velvefen.area.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvefen.area.R;
import com.velvefen.area.base.BaseDialogFragment;
import com.velvefen.area.base.BaseViewHolder;
import com.velvefen.area.databinding.SpecialTransportDialogBinding;
import com.velvefen.area.databinding.SpecialTransportItemBinding;
import com.velvefen.area.model.SendOrderConfig;
import com.velvefen.area.uitls.CommonUtils;
import com.velvefen.area.uitls.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SpecialTransportDialog extends BaseDialogFragment<SpecialTransportDialogBinding> implements View.OnClickListener {

    private IPickSpecialTransport listener;
    private List<SendOrderConfig.SpecialTransport> transports = new ArrayList<>();
    private Adapter adapter;
    /**
     * Holds the selected ids. Through taps, each id is added only when absent, so it appears at
     * most once. The same list object is handed to onPick.
     */
    private ArrayList<String> transportIds = new ArrayList<>();

    public static SpecialTransportDialog newInstance(Bundle args) {
        SpecialTransportDialog fragment = new SpecialTransportDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SpecialTransportDialogBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return SpecialTransportDialogBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initVariables() {
        // getArguments is used directly, so the dialog must be created through newInstance with a
        // parcelable list under "SpecialTransport".
        transports = getArguments().getParcelableArrayList("SpecialTransport");
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(CommonUtils.dp2px(30), 0, CommonUtils.dp2px(30), 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Puts 15dp gaps between cells in both directions.
        binding.recyclerView.addItemDecoration(new GridSpaceItemDecoration(3, CommonUtils.dp2px(15), CommonUtils.dp2px(15)));
        adapter = new Adapter();
        binding.recyclerView.setAdapter(adapter);
        binding.btnClose.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
    }

    /**
     * Copies the contents of the caller's list, so later changes to that list do not affect the
     * selection. The call must come after initVariables, because adapter is null until then.
     */
    public void setTransportIds(ArrayList<String> transportIds) {
        this.transportIds.clear();
        this.transportIds.addAll(transportIds);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void fetchData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.btn_confirm:
                // Passes the current selection, which may be empty if nothing was picked.
                listener.onPick(transportIds);
                dismiss();
                break;
        }
    }

    public void setIPickSpecialTransport(IPickSpecialTransport listener) {
        this.listener = listener;
    }

    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(SpecialTransportItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            SendOrderConfig.SpecialTransport item = transports.get(position);
            holder.binding.tvTransport.setText(item.getTransport_name());
            // Matching is by id string equality. Selected items get the blue style, and all others
            // get the grey outline with the main black text.
            if (transportIds.contains(item.getTransport_id())) {
                holder.binding.tvTransport.setBackgroundResource(R.drawable.bg_corner_5dp_solid_blue_light_stroke_blue);
                holder.binding.tvTransport.setTextColor(getResources().getColor(R.color.blue_text));
            } else {
                holder.binding.tvTransport.setBackgroundResource(R.drawable.bg_corner_5dp_stroke_grey);
                holder.binding.tvTransport.setTextColor(getResources().getColor(R.color.black_text_main));
            }
            // Tapping an item toggles its selection
            holder.binding.tvTransport.setOnClickListener(v -> {
                // remove is given the id string, so it removes by value rather than by index.
                if (transportIds.contains(item.getTransport_id())) {
                    transportIds.remove(item.getTransport_id());
                } else {
                    transportIds.add(item.getTransport_id());
                }
                // Redraws every cell rather than just the tapped one, which is simple because
                // styling depends only on transportIds.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            // One cell per transport option from the arguments.
            return transports.size();
        }

        class ViewHolder extends BaseViewHolder<SpecialTransportItemBinding> {
            public ViewHolder(SpecialTransportItemBinding binding) {
                super(binding);
            }
        }
    }

    /**
     * Receives the ids of every selected option when confirm is tapped.
     */
    public interface IPickSpecialTransport {
        void onPick(ArrayList<String> transportIds);
    }
}
