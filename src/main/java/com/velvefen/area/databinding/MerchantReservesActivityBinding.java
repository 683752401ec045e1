/*
 * Binds the merchant reserves layout. Its root is a LinearLayout holding eighteen views, including
 * an EditText, a GridView, a RecyclerView and a WebView. inflate always ends in bind, which finds
 * each view by id in a fixed order and fails with the first missing id. When every lookup
 * succeeds, the views are handed in one call to a private constructor that stores them in final
 * fields. The binding sets no adapters, listeners or page content; callers configure the views
 * through these fields after binding.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.velvefen.area.R;

public final class MerchantReservesActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This back button is a plain ImageButton, unlike the four MaterialButton fields below, so its
   * id must refer to an ImageButton in the layout.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnBackToSelect;

  @NonNull
  public final MaterialButton btnFundDetail;

  @NonNull
  public final MaterialButton btnRecharge;

  @NonNull
  public final MaterialButton btnRechargeRule;

  /**
   * The EditText is only exposed here; reading or checking its text is left to the caller.
   */
  @NonNull
  public final EditText etMoney;

  /**
   * The GridView and the RecyclerView below are both required to exist, even if a screen shows
   * only one of them.
   */
  @NonNull
  public final GridView gridView;

  @NonNull
  public final LinearLayout llDecuctMerchantList;

  @NonNull
  public final LinearLayout llEditMoney;

  @NonNull
  public final LinearLayout llRecharge;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RecyclerView rvRecharge;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceDesc;

  @NonNull
  public final TextView tvDecuctMerchantList;

  @NonNull
  public final TextView tvDecuctMerchantName;

  @NonNull
  public final TextView tvTitle;

  /**
   * The WebView is bound like any other view. The binding keeps a reference but never loads
   * content into it or releases it.
   */
  @NonNull
  public final WebView wvPay;

  /**
   * There are nineteen positional parameters, and many share a type; the seven TextView and three
   * LinearLayout arguments would accept one another silently. The order here must match the return
   * statement in bind exactly, or fields point at the wrong views without any error.
   */
  private MerchantReservesActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull MaterialButton btnBackToSelect,
      @NonNull MaterialButton btnFundDetail, @NonNull MaterialButton btnRecharge,
      @NonNull MaterialButton btnRechargeRule, @NonNull EditText etMoney,
      @NonNull GridView gridView, @NonNull LinearLayout llDecuctMerchantList,
      @NonNull LinearLayout llEditMoney, @NonNull LinearLayout llRecharge,
      @NonNull RelativeLayout rlHead, @NonNull RecyclerView rvRecharge, @NonNull TextView tvBalance,
      @NonNull TextView tvBalanceDesc, @NonNull TextView tvDecuctMerchantList,
      @NonNull TextView tvDecuctMerchantName, @NonNull TextView tvTitle, @NonNull WebView wvPay) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBackToSelect = btnBackToSelect;
    this.btnFundDetail = btnFundDetail;
    this.btnRecharge = btnRecharge;
    this.btnRechargeRule = btnRechargeRule;
    this.etMoney = etMoney;
    this.gridView = gridView;
    this.llDecuctMerchantList = llDecuctMerchantList;
    this.llEditMoney = llEditMoney;
    this.llRecharge = llRecharge;
    this.rlHead = rlHead;
    this.rvRecharge = rvRecharge;
    this.tvBalance = tvBalance;
    this.tvBalanceDesc = tvBalanceDesc;
    this.tvDecuctMerchantList = tvDecuctMerchantList;
    this.tvDecuctMerchantName = tvDecuctMerchantName;
    this.tvTitle = tvTitle;
    this.wvPay = wvPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MerchantReservesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // This gives a detached tree with no parent layout parameters, which the caller attaches later
    // through getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MerchantReservesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the LinearLayout root itself, which is what bind
    // casts to.
    View root = inflater.inflate(R.layout.merchant_reserves_activity, parent, false);
    // This branch needs a non-null parent; with attachToParent true and a null parent, addView
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantReservesActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception.
    int id;
    // Each findViewById searches the tree below the root, and all eighteen searches run once for
    // each bind. If rv_recharge were missing, the twelfth lookup would fail: the eleven views
    // already found would be discarded and no instance created. A view that exists with the right
    // id but the wrong class throws ClassCastException at its assignment rather than reaching the
    // missing-id path.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_back_to_select;
      MaterialButton btnBackToSelect = rootView.findViewById(id);
      if (btnBackToSelect == null) {
        break missingId;
      }

      id = R.id.btn_fund_detail;
      MaterialButton btnFundDetail = rootView.findViewById(id);
      if (btnFundDetail == null) {
        break missingId;
      }

      id = R.id.btn_recharge;
      MaterialButton btnRecharge = rootView.findViewById(id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.btn_recharge_rule;
      MaterialButton btnRechargeRule = rootView.findViewById(id);
      if (btnRechargeRule == null) {
        break missingId;
      }

      id = R.id.et_money;
      EditText etMoney = rootView.findViewById(id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.grid_view;
      GridView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.ll_decuct_merchant_list;
      LinearLayout llDecuctMerchantList = rootView.findViewById(id);
      if (llDecuctMerchantList == null) {
        break missingId;
      }

      id = R.id.ll_edit_money;
      LinearLayout llEditMoney = rootView.findViewById(id);
      if (llEditMoney == null) {
        break missingId;
      }

      id = R.id.ll_recharge;
      LinearLayout llRecharge = rootView.findViewById(id);
      if (llRecharge == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.rv_recharge;
      RecyclerView rvRecharge = rootView.findViewById(id);
      if (rvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance_desc;
      TextView tvBalanceDesc = rootView.findViewById(id);
      if (tvBalanceDesc == null) {
        break missingId;
      }

      id = R.id.tv_decuct_merchant_list;
      TextView tvDecuctMerchantList = rootView.findViewById(id);
      if (tvDecuctMerchantList == null) {
        break missingId;
      }

      id = R.id.tv_decuct_merchant_name;
      TextView tvDecuctMerchantName = rootView.findViewById(id);
      if (tvDecuctMerchantName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The WebView is the last lookup. Reaching the return below means all eighteen views were
      // found.
      id = R.id.wv_pay;
      WebView wvPay = rootView.findViewById(id);
      if (wvPay == null) {
        break missingId;
      }

      // The cast requires the bound view to be the LinearLayout root; any other root class throws
      // here.
      return new MerchantReservesActivityBinding((LinearLayout) rootView, btnBack,
          btnBackToSelect, btnFundDetail, btnRecharge, btnRechargeRule, etMoney, gridView,
          llDecuctMerchantList, llEditMoney, llRecharge, rlHead, rvRecharge, tvBalance,
          tvBalanceDesc, tvDecuctMerchantList, tvDecuctMerchantName, tvTitle, wvPay);
    }
    // getResourceName converts the numeric id of the failed lookup into a package:id/entry name,
    // so the exception names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
