/*
 * Binds the calc_rule_activity layout: a LinearLayout root with fifteen LinearLayout sections, a
 * header exposed as a HeadBarLayoutBinding, four RecyclerViews and eight TextViews. The inflate
 * overloads build the tree and pass it to bind, the only path to the private constructor. bind
 * looks up all 28 children in field order and wraps the header view in its own binding. If any
 * lookup returns null, it throws naming that id, so no binding is ever returned with a missing
 * view.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;

public final class CalcRuleActivityBinding implements ViewBinding {
  /**
   * Set from bind's argument through a LinearLayout cast, which throws ClassCastException if the
   * layout root has another type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSpecial;

  @NonNull
  public final LinearLayout llType1;

  @NonNull
  public final LinearLayout llType12;

  @NonNull
  public final LinearLayout llType2;

  @NonNull
  public final LinearLayout llType3;

  @NonNull
  public final LinearLayout llType4;

  @NonNull
  public final LinearLayout llType5;

  @NonNull
  public final LinearLayout llType6;

  @NonNull
  public final LinearLayout llType6Item;

  @NonNull
  public final LinearLayout llTypeGoods;

  @NonNull
  public final LinearLayout llTypeNums;

  @NonNull
  public final LinearLayout llTypeNumsItem;

  @NonNull
  public final LinearLayout llTypePremium;

  @NonNull
  public final LinearLayout llWaitFeeRule;

  @NonNull
  public final LinearLayout llWasteDesc;

  /**
   * Unlike every other field, this is a nested binding object rather than a View, so the header's
   * child views are reached through it.
   */
  @NonNull
  public final HeadBarLayoutBinding rlHead;

  @NonNull
  public final RecyclerView rvType3;

  @NonNull
  public final RecyclerView rvType4;

  @NonNull
  public final RecyclerView rvType5;

  @NonNull
  public final RecyclerView rvTypeGoods;

  @NonNull
  public final TextView tvType12;

  @NonNull
  public final TextView tvType1Price;

  @NonNull
  public final TextView tvType2Value;

  @NonNull
  public final TextView tvType6Begin;

  @NonNull
  public final TextView tvTypePremiumDesc;

  @NonNull
  public final TextView tvTypePremiumPrice;

  @NonNull
  public final TextView tvWaitFeeRule;

  @NonNull
  public final TextView tvWasteDesc;

  /**
   * Many parameters share a type (fifteen LinearLayouts, four RecyclerViews, eight TextViews), so
   * swapping two of them still compiles but binds the wrong view; keep this parameter order in
   * step with the call at the end of bind.
   */
  private CalcRuleActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSpecial, @NonNull LinearLayout llType1,
      @NonNull LinearLayout llType12, @NonNull LinearLayout llType2, @NonNull LinearLayout llType3,
      @NonNull LinearLayout llType4, @NonNull LinearLayout llType5, @NonNull LinearLayout llType6,
      @NonNull LinearLayout llType6Item, @NonNull LinearLayout llTypeGoods,
      @NonNull LinearLayout llTypeNums, @NonNull LinearLayout llTypeNumsItem,
      @NonNull LinearLayout llTypePremium, @NonNull LinearLayout llWaitFeeRule,
      @NonNull LinearLayout llWasteDesc, @NonNull HeadBarLayoutBinding rlHead,
      @NonNull RecyclerView rvType3, @NonNull RecyclerView rvType4, @NonNull RecyclerView rvType5,
      @NonNull RecyclerView rvTypeGoods, @NonNull TextView tvType12, @NonNull TextView tvType1Price,
      @NonNull TextView tvType2Value, @NonNull TextView tvType6Begin,
      @NonNull TextView tvTypePremiumDesc, @NonNull TextView tvTypePremiumPrice,
      @NonNull TextView tvWaitFeeRule, @NonNull TextView tvWasteDesc) {
    this.rootView = rootView;
    this.llSpecial = llSpecial;
    this.llType1 = llType1;
    this.llType12 = llType12;
    this.llType2 = llType2;
    this.llType3 = llType3;
    this.llType4 = llType4;
    this.llType5 = llType5;
    this.llType6 = llType6;
    this.llType6Item = llType6Item;
    this.llTypeGoods = llTypeGoods;
    this.llTypeNums = llTypeNums;
    this.llTypeNumsItem = llTypeNumsItem;
    this.llTypePremium = llTypePremium;
    this.llWaitFeeRule = llWaitFeeRule;
    this.llWasteDesc = llWasteDesc;
    this.rlHead = rlHead;
    this.rvType3 = rvType3;
    this.rvType4 = rvType4;
    this.rvType5 = rvType5;
    this.rvTypeGoods = rvTypeGoods;
    this.tvType12 = tvType12;
    this.tvType1Price = tvType1Price;
    this.tvType2Value = tvType2Value;
    this.tvType6Begin = tvType6Begin;
    this.tvTypePremiumDesc = tvTypePremiumDesc;
    this.tvTypePremiumPrice = tvTypePremiumPrice;
    this.tvWaitFeeRule = tvWaitFeeRule;
    this.tvWasteDesc = tvWasteDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalcRuleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalcRuleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters and false for attaching, and attaching
    // is done below with addView.
    View root = inflater.inflate(R.layout.calc_rule_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalcRuleActivityBinding bind(@NonNull View rootView) {
    // Remember which id is being looked up so a missing view can be named in the error.
    int id;
    // Labeled block: each null lookup breaks to the error path below, and because the lookups run
    // in field order, the first missing id is the one reported.
    missingId: {
      id = R.id.ll_special;
      LinearLayout llSpecial = rootView.findViewById(id);
      if (llSpecial == null) {
        break missingId;
      }

      // Field names do not map to ids by one rule: llType1 reads ll_type_1 while llType12 reads
      // ll_type12, so check each id against the layout when renaming.
      id = R.id.ll_type_1;
      LinearLayout llType1 = rootView.findViewById(id);
      if (llType1 == null) {
        break missingId;
      }

      id = R.id.ll_type12;
      LinearLayout llType12 = rootView.findViewById(id);
      if (llType12 == null) {
        break missingId;
      }

      id = R.id.ll_type_2;
      LinearLayout llType2 = rootView.findViewById(id);
      if (llType2 == null) {
        break missingId;
      }

      id = R.id.ll_type_3;
      LinearLayout llType3 = rootView.findViewById(id);
      if (llType3 == null) {
        break missingId;
      }

      id = R.id.ll_type_4;
      LinearLayout llType4 = rootView.findViewById(id);
      if (llType4 == null) {
        break missingId;
      }

      id = R.id.ll_type_5;
      LinearLayout llType5 = rootView.findViewById(id);
      if (llType5 == null) {
        break missingId;
      }

      id = R.id.ll_type_6;
      LinearLayout llType6 = rootView.findViewById(id);
      if (llType6 == null) {
        break missingId;
      }

      id = R.id.ll_type_6_item;
      LinearLayout llType6Item = rootView.findViewById(id);
      if (llType6Item == null) {
        break missingId;
      }

      id = R.id.ll_type_goods;
      LinearLayout llTypeGoods = rootView.findViewById(id);
      if (llTypeGoods == null) {
        break missingId;
      }

      id = R.id.ll_type_nums;
      LinearLayout llTypeNums = rootView.findViewById(id);
      if (llTypeNums == null) {
        break missingId;
      }

      id = R.id.ll_type_nums_item;
      LinearLayout llTypeNumsItem = rootView.findViewById(id);
      if (llTypeNumsItem == null) {
        break missingId;
      }

      id = R.id.ll_type_premium;
      LinearLayout llTypePremium = rootView.findViewById(id);
      if (llTypePremium == null) {
        break missingId;
      }

      id = R.id.ll_wait_fee_rule;
      LinearLayout llWaitFeeRule = rootView.findViewById(id);
      if (llWaitFeeRule == null) {
        break missingId;
      }

      id = R.id.ll_waste_desc;
      LinearLayout llWasteDesc = rootView.findViewById(id);
      if (llWasteDesc == null) {
        break missingId;
      }

      // Fetched as a plain View because only its presence is tested here, and typed access comes
      // from the nested binding built next.
      id = R.id.rl_head;
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      // Runs only after the null check above passes; any exception thrown inside
      // HeadBarLayoutBinding.bind leaves this method directly, not through the missingId path.
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      // The RecyclerViews are only located here; no adapter or layout manager is set on them in
      // this class.
      id = R.id.rv_type_3;
      RecyclerView rvType3 = rootView.findViewById(id);
      if (rvType3 == null) {
        break missingId;
      }

      id = R.id.rv_type_4;
      RecyclerView rvType4 = rootView.findViewById(id);
      if (rvType4 == null) {
        break missingId;
      }

      id = R.id.rv_type_5;
      RecyclerView rvType5 = rootView.findViewById(id);
      if (rvType5 == null) {
        break missingId;
      }

      id = R.id.rv_type_goods;
      RecyclerView rvTypeGoods = rootView.findViewById(id);
      if (rvTypeGoods == null) {
        break missingId;
      }

      // As with the layouts, tvType12 reads tv_type12 while tvType1Price reads tv_type_1_price,
      // with an underscore after type.
      id = R.id.tv_type12;
      TextView tvType12 = rootView.findViewById(id);
      if (tvType12 == null) {
        break missingId;
      }

      id = R.id.tv_type_1_price;
      TextView tvType1Price = rootView.findViewById(id);
      if (tvType1Price == null) {
        break missingId;
      }

      id = R.id.tv_type_2_value;
      TextView tvType2Value = rootView.findViewById(id);
      if (tvType2Value == null) {
        break missingId;
      }

      id = R.id.tv_type_6_begin;
      TextView tvType6Begin = rootView.findViewById(id);
      if (tvType6Begin == null) {
        break missingId;
      }

      id = R.id.tv_type_premium_desc;
      TextView tvTypePremiumDesc = rootView.findViewById(id);
      if (tvTypePremiumDesc == null) {
        break missingId;
      }

      id = R.id.tv_type_premium_price;
      TextView tvTypePremiumPrice = rootView.findViewById(id);
      if (tvTypePremiumPrice == null) {
        break missingId;
      }

      id = R.id.tv_wait_fee_rule;
      TextView tvWaitFeeRule = rootView.findViewById(id);
      if (tvWaitFeeRule == null) {
        break missingId;
      }

      id = R.id.tv_waste_desc;
      TextView tvWasteDesc = rootView.findViewById(id);
      if (tvWasteDesc == null) {
        break missingId;
      }

      // binding_rlHead is passed where the constructor expects the header, in place of the raw
      // rl_head view, and the other arguments follow the constructor's parameter order exactly.
      return new CalcRuleActivityBinding((LinearLayout) rootView, llSpecial, llType1, llType12,
          llType2, llType3, llType4, llType5, llType6, llType6Item, llTypeGoods, llTypeNums,
          llTypeNumsItem, llTypePremium, llWaitFeeRule, llWasteDesc, binding_rlHead, rvType3,
          rvType4, rvType5, rvTypeGoods, tvType12, tvType1Price, tvType2Value, tvType6Begin,
          tvTypePremiumDesc, tvTypePremiumPrice, tvWaitFeeRule, tvWasteDesc);
    }
    // id holds the last id looked up; for example, if every view exists except tv_waste_desc, the
    // message names tv_waste_desc, and if rl_head is missing, HeadBarLayoutBinding.bind is never
    // reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
