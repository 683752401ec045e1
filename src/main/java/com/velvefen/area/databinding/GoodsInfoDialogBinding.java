/*
 * Binds the goods_info_dialog layout, whose root is a LinearLayout, to typed fields for its
 * buttons, lists, weight slider and text views. The inflate overloads load the layout and pass the
 * root to bind. bind looks up each child by id in a fixed order, leaving id on the first one not
 * found and reporting its resource name in a NullPointerException. Only when all are present does
 * it call the private constructor, which just stores the references.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.velvefen.area.R;

@SuppressWarnings("all")
public final class GoodsInfoDialogBinding implements ViewBinding {
  /**
   * Exposed through getRoot; unlike the other fields, it is not matched by id but only cast from
   * the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final ImageButton btnSub;

  @NonNull
  public final EditText etOtherGoodsNum;

  @NonNull
  public final LinearLayout llGoods;

  @NonNull
  public final LinearLayout llOtherGoods;

  @NonNull
  public final LinearLayout llSpecialTransport;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final RecyclerView rvSpecialTransport;

  @NonNull
  public final RecyclerView rvType;

  @NonNull
  public final RecyclerView rvUnit;

  @NonNull
  public final Slider sliderWeight;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeightFrom;

  @NonNull
  public final TextView tvWeightTo;

  /**
   * Declared as a plain View, so any view class placed under view_empty satisfies the lookup.
   */
  @NonNull
  public final View viewEmpty;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private GoodsInfoDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnAdd,
      @NonNull ImageButton btnCancel, @NonNull MaterialButton btnConfirm,
      @NonNull ImageButton btnSub, @NonNull EditText etOtherGoodsNum,
      @NonNull LinearLayout llGoods, @NonNull LinearLayout llOtherGoods,
      @NonNull LinearLayout llSpecialTransport, @NonNull RecyclerView rvGoods,
      @NonNull RecyclerView rvSpecialTransport, @NonNull RecyclerView rvType,
      @NonNull RecyclerView rvUnit, @NonNull Slider sliderWeight, @NonNull TextView tvWeight,
      @NonNull TextView tvWeightFrom, @NonNull TextView tvWeightTo, @NonNull View viewEmpty) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnSub = btnSub;
    this.etOtherGoodsNum = etOtherGoodsNum;
    this.llGoods = llGoods;
    this.llOtherGoods = llOtherGoods;
    this.llSpecialTransport = llSpecialTransport;
    this.rvGoods = rvGoods;
    this.rvSpecialTransport = rvSpecialTransport;
    this.rvType = rvType;
    this.rvUnit = rvUnit;
    this.sliderWeight = sliderWeight;
    this.tvWeight = tvWeight;
    this.tvWeightFrom = tvWeightFrom;
    this.tvWeightTo = tvWeightTo;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays false here so the returned view is the dialog layout's root, not the
    // parent. The optional addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.goods_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first missing view in the order below. For example, a layout without rv_type
   * gets through the ten earlier lookups and then throws naming rv_type, never checking rv_unit or
   * the rest.
   */
  @NonNull
  public static GoodsInfoDialogBinding bind(@NonNull View rootView) {
    // The first lookup that finds nothing breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_add;
      ImageButton btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ImageButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_sub;
      ImageButton btnSub = rootView.findViewById(id);
      if (btnSub == null) {
        break missingId;
      }

      id = R.id.et_other_goods_num;
      EditText etOtherGoodsNum = rootView.findViewById(id);
      if (etOtherGoodsNum == null) {
        break missingId;
      }

      id = R.id.ll_goods;
      LinearLayout llGoods = rootView.findViewById(id);
      if (llGoods == null) {
        break missingId;
      }

      id = R.id.ll_other_goods;
      LinearLayout llOtherGoods = rootView.findViewById(id);
      if (llOtherGoods == null) {
        break missingId;
      }

      id = R.id.ll_special_transport;
      LinearLayout llSpecialTransport = rootView.findViewById(id);
      if (llSpecialTransport == null) {
        break missingId;
      }

      id = R.id.rv_goods;
      RecyclerView rvGoods = rootView.findViewById(id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.rv_special_transport;
      RecyclerView rvSpecialTransport = rootView.findViewById(id);
      if (rvSpecialTransport == null) {
        break missingId;
      }

      id = R.id.rv_type;
      RecyclerView rvType = rootView.findViewById(id);
      if (rvType == null) {
        break missingId;
      }

      id = R.id.rv_unit;
      RecyclerView rvUnit = rootView.findViewById(id);
      if (rvUnit == null) {
        break missingId;
      }

      id = R.id.slider_weight;
      // The variable's Slider type casts the found view, so a different class under slider_weight
      // throws a ClassCastException instead of the missing-view error.
      Slider sliderWeight = rootView.findViewById(id);
      if (sliderWeight == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tv_weight_from;
      TextView tvWeightFrom = rootView.findViewById(id);
      if (tvWeightFrom == null) {
        break missingId;
      }

      id = R.id.tv_weight_to;
      TextView tvWeightTo = rootView.findViewById(id);
      if (tvWeightTo == null) {
        break missingId;
      }

      id = R.id.view_empty;
      View viewEmpty = rootView.findViewById(id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The LinearLayout cast is the only check of the root's type and happens after all lookups,
      // so a wrong root type shows up only when the children are all present.
      return new GoodsInfoDialogBinding((LinearLayout) rootView, btnAdd, btnCancel, btnConfirm,
          btnSub, etOtherGoodsNum, llGoods, llOtherGoods, llSpecialTransport, rvGoods,
          rvSpecialTransport, rvType, rvUnit, sliderWeight, tvWeight, tvWeightFrom, tvWeightTo,
          viewEmpty);
    }
    // Maps id back to its resource name for the message; id holds the last value assigned before
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
