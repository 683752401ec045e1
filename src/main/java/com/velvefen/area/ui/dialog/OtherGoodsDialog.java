/*
 * Lets the user choose a goods type, then a unit rule within that type, and a quantity, and
 * returns the choice to IOtherGoods as a one-element JSONArray. The two RecyclerViews share one
 * Adapter class, told apart by setType, and both read and write the outer selectType and
 * selectUnit indexes. Choosing a different type resets the unit to the first rule and rebuilds the
 * unit list. fetchData first applies any earlier choice passed in "goods_num_content", then fills
 * both lists so they open highlighting and scrolled to that choice. Confirm reads the current
 * indexes and num to build the result.
 */
package com.velvefen.area.ui.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.base.Function;
import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseDialogFragment;
import com.velvefen.area.base.BaseViewHolder;
import com.velvefen.area.databinding.OtherGoodsDialogBinding;
import com.velvefen.area.databinding.OtherGoodsItemBinding;
import com.velvefen.area.listener.AfterTextChangedListener;
import com.velvefen.area.model.SendOrderConfig;

import java.util.ArrayList;
import java.util.List;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public class OtherGoodsDialog extends BaseDialogFragment<OtherGoodsDialogBinding> implements View.OnClickListener {

    private IOtherGoods listener;
    /**
     * Each rule is one goods type with its own list of unit rules; selectType indexes this list
     * and selectUnit indexes the selected type's rule list.
     */
    private List<SendOrderConfig.NumsCalcRule> numsCalcRules = new ArrayList<>();
    private Adapter typeAdapter, unitAdapter;
    /**
     * Tags passed to Adapter.setType, so that onBindViewHolder knows which shared index to
     * highlight and update.
     */
    private final int TYPE = 0, UNIT = 1;
    /**
     * Both indexes start at 0, so the first type and its first unit are selected when there is no
     * earlier choice or nothing matches.
     */
    private int selectType = 0, selectUnit = 0;
    private JSONArray goods_num_content;
    /**
     * Kept equal to the number in etNum. The text watcher parses every edit, and addNum and subNum
     * write through setText, which triggers the watcher again with the same value.
     */
    private int num = 0;

    public static OtherGoodsDialog newInstance(Bundle args) {
        OtherGoodsDialog fragment = new OtherGoodsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen);
    }

    @Override
    protected OtherGoodsDialogBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return OtherGoodsDialogBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initVariables() {
        // The rule list must hold at least one entry, since loadUnitAdapter and confirm index it
        // with selectType.
        numsCalcRules = getArguments().getParcelableArrayList("nums_calc_rule");
        goods_num_content = (JSONArray) getArguments().getSerializable("goods_num_content");
        binding.viewEmpty.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        binding.btnSub.setOnClickListener(this);
        binding.btnAdd.setOnClickListener(this);
        binding.btnClear.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
        binding.etNum.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                // An emptied field counts as zero
                num = s.length() == 0 ? 0 : Integer.parseInt(s.toString());
            }
        });
        typeAdapter = new Adapter();
        typeAdapter.setType(TYPE);
        unitAdapter = new Adapter();
        unitAdapter.setType(UNIT);
        binding.rvType.setAdapter(typeAdapter);
        binding.rvUnit.setAdapter(unitAdapter);
    }

    @Override
    protected void fetchData() {
        // Must run before the two lists are loaded, so the unit list is built for the preselected
        // type and both lists highlight and scroll to the right rows.
        loadSelected();
        loadTypeAdapter();
        loadUnitAdapter();
    }

    private void loadSelected() {
        if (goods_num_content != null) {
            for (int i = 0; i < numsCalcRules.size(); i++) {
                // Only the first element of the earlier choice is read. Its goods_name is matched
                // against each rule, and when nothing matches, selectType keeps its current value.
                if (Objects.equal(goods_num_content.getJSONObject(0).getString("goods_name"), numsCalcRules.get(i).getGoods_name())) {
                    selectType = i;
                    break;
                }
            }
            // Unit names are searched only within the type just chosen, so the same type_name
            // under another type is never matched.
            for (int i = 0; i < numsCalcRules.get(selectType).getRule().size(); i++) {
                if (Objects.equal(goods_num_content.getJSONObject(0).getString("type_name"), numsCalcRules.get(selectType).getRule().get(i).getType_name())) {
                    selectUnit = i;
                    break;
                }
            }
            // Reads back the "num" string in the same form that confirm writes, so reopening with
            // the previous result restores the same quantity.
            num = Integer.parseInt(goods_num_content.getJSONObject(0).getString("num"));
            binding.etNum.setText(String.valueOf(num));
        }
    }

    private void loadTypeAdapter() {
        // Lists.transform yields a view of the goods names, and setNames copies it into the
        // adapter's own list.
        typeAdapter.setNames(Lists.transform(numsCalcRules, new Function<SendOrderConfig.NumsCalcRule, String>() {
            @Override
            public @NullableDecl
            String apply(@NullableDecl SendOrderConfig.NumsCalcRule numsCalcRule) {
                return numsCalcRule.getGoods_name();
            }
        }));
        typeAdapter.notifyDataSetChanged();
        binding.rvType.scrollToPosition(selectType);
    }

    private void loadUnitAdapter() {
        // Rebuilt whenever the selected type changes, so the names always come from the rule list
        // at selectType.
        unitAdapter.setNames(Lists.transform(numsCalcRules.get(selectType).getRule(), new Function<SendOrderConfig.NumsCalcRuleRule, String>() {
            @Override
            public @NullableDecl
            String apply(@NullableDecl SendOrderConfig.NumsCalcRuleRule numsCalcRuleRule) {
                return numsCalcRuleRule.getType_name();
            }
        }));
        unitAdapter.notifyDataSetChanged();
        binding.rvUnit.scrollToPosition(selectUnit);
    }

    private void addNum() {
        binding.etNum.setText(String.valueOf(++num));
    }

    private void subNum() {
        // The counter stops at zero, so it never goes negative; addNum has no upper limit.
        if (num == 0) {
            return;
        }
        binding.etNum.setText(String.valueOf(--num));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_empty:
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_sub:
                subNum();
                break;
            case R.id.btn_add:
                addNum();
                break;
            case R.id.btn_clear:
                // Clearing notifies the listener and closes the dialog without building a result.
                listener.onClear();
                dismiss();
                break;
            case R.id.btn_confirm:
                // A zero quantity shows a prompt and keeps the dialog open.
                if (num == 0) {
                    toast("请选择数量");
                    return;
                }
                // Builds one object from the current selection. For example, selectType 1,
                // selectUnit 2 and num 3 give goods_name from rule 1, type_name and fee from its
                // unit rule 2, and num "3" as a string.
                JSONArray goodsNumContent = new JSONArray();
                JSONObject goodsNumContentItem = new JSONObject();
                goodsNumContentItem.put("goods_name", numsCalcRules.get(selectType).getGoods_name());
                goodsNumContentItem.put("type_name", numsCalcRules.get(selectType).getRule().get(selectUnit).getType_name());
                goodsNumContentItem.put("fee", numsCalcRules.get(selectType).getRule().get(selectUnit).getFee());
                goodsNumContentItem.put("num", String.valueOf(num));
                goodsNumContent.add(goodsNumContentItem);
                listener.onConfirm(goodsNumContent);
                dismiss();
                break;
        }
    }

    public void setIOtherGoods(IOtherGoods listener) {
        this.listener = listener;
    }

    private class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        private List<String> names = new ArrayList<>();
        /**
         * Stays -1 until setType is called; with that value no row is highlighted and clicks do
         * nothing.
         */
        private int type = -1;

        @NonNull
        @Override
        public Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Adapter.ViewHolder(OtherGoodsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.binding.tvName.setText(names.get(position));
            // A row is highlighted when it is the selected index of the list this adapter serves.
            // The && pairs bind tighter than ||, so each position is compared only with its own
            // list's index.
            if (type == TYPE && position == selectType || type == UNIT && position == selectUnit) {
                holder.binding.tvName.setTextColor(getResources().getColor(R.color.white));
                holder.binding.tvName.setBackgroundResource(R.drawable.bg_corner_4dp_main);
            } else {
                holder.binding.tvName.setTextColor(getResources().getColor(R.color.black_text_main));
                holder.binding.tvName.setBackgroundResource(R.drawable.bg_corner_4dp_05dp_stroke_grey_light);
            }
            holder.binding.tvName.setOnClickListener(view -> {
                if (type == TYPE) {
                    // Clicking the type that is already selected only redraws. A new type resets
                    // selectUnit to 0, because the old index may not exist in the new rule list,
                    // and reloads the unit list.
                    if (selectType != position) {
                        selectType = position;
                        selectUnit = 0;
                        loadUnitAdapter();
                    }
                    // Redraws the whole type list so the highlight moves from the old row to the
                    // new one.
                    notifyDataSetChanged();
                } else if (type == UNIT) {
                    selectUnit = position;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return names.size();
        }

        class ViewHolder extends BaseViewHolder<OtherGoodsItemBinding> {
            public ViewHolder(OtherGoodsItemBinding binding) {
                super(binding);
            }
        }

        public void setNames(List<String> names) {
            // Replaces the contents rather than keeping the caller's list, then redraws.
            this.names.clear();
            this.names.addAll(names);
            notifyDataSetChanged();
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public interface IOtherGoods {
        /**
         * onConfirm receives the one-element array built in onClick; onClear is called just before
         * the dialog closes from the clear button.
         */
        void onConfirm(JSONArray jsonArray);

        void onClear();
    }

}
