/*
 * Holds typed references to the views of the get_customer_info_activity layout, so callers can
 * reach them without repeated lookups. Either inflate overload loads the layout and hands the
 * resulting root to bind. bind looks up each required child by id, stops at the first one that is
 * absent and reports its resource name in a NullPointerException. When every lookup succeeds, bind
 * passes all the views to the private constructor, which only stores them in final fields, and the
 * instance keeps no other state. The root must be a CoordinatorLayout, because bind casts it both
 * for getRoot and for clRoot.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.velvefen.area.R;
import com.velvefen.area.view.MaxHeightRecyclerView;

@SuppressWarnings("all")
public final class GetCustomerInfoActivityBinding implements ViewBinding {
  /**
   * Same object as clRoot; it is kept private and exposed through getRoot as a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialCheckBox cbAddCommonAddress;

  /**
   * Not found by id: bind fills it with the root view itself, so this field and getRoot always
   * return the same instance.
   */
  @NonNull
  public final CoordinatorLayout clRoot;

  @NonNull
  public final TextInputEditText etAddressDetail;

  @NonNull
  public final TextInputEditText etExtNumber;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etTel;

  @NonNull
  public final EditText etTranslate;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llAddressByTel;

  @NonNull
  public final LinearLayout llCloseAddressByTel;

  @NonNull
  public final LinearLayout llCommonAddress;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llExtNumber;

  @NonNull
  public final LinearLayout llReadContact;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as MaxHeightRecyclerView, so bind's lookup of rv_address_by_tel fails with a
   * ClassCastException if the layout puts a different view class under that id.
   */
  @NonNull
  public final MaxHeightRecyclerView rvAddressByTel;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTagAddress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleBig;

  /**
   * Private so that instances come only from bind, after every reference has been checked for
   * null; it assigns the fields and performs no further checks.
   */
  private GetCustomerInfoActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnConfirm, @NonNull MaterialCheckBox cbAddCommonAddress,
      @NonNull CoordinatorLayout clRoot, @NonNull TextInputEditText etAddressDetail,
      @NonNull TextInputEditText etExtNumber, @NonNull TextInputEditText etName,
      @NonNull TextInputEditText etTel, @NonNull EditText etTranslate,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llAddressByTel,
      @NonNull LinearLayout llCloseAddressByTel, @NonNull LinearLayout llCommonAddress,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llExtNumber,
      @NonNull LinearLayout llReadContact, @NonNull RecyclerView recyclerView,
      @NonNull MaxHeightRecyclerView rvAddressByTel, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull TextView tvStart, @NonNull TextView tvTagAddress,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleBig) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.cbAddCommonAddress = cbAddCommonAddress;
    this.clRoot = clRoot;
    this.etAddressDetail = etAddressDetail;
    this.etExtNumber = etExtNumber;
    this.etName = etName;
    this.etTel = etTel;
    this.etTranslate = etTranslate;
    this.llAddress = llAddress;
    this.llAddressByTel = llAddressByTel;
    this.llCloseAddressByTel = llCloseAddressByTel;
    this.llCommonAddress = llCommonAddress;
    this.llContent = llContent;
    this.llExtNumber = llExtNumber;
    this.llReadContact = llReadContact;
    this.recyclerView = recyclerView;
    this.rvAddressByTel = rvAddressByTel;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvStart = tvStart;
    this.tvTagAddress = tvTagAddress;
    this.tvTitle = tvTitle;
    this.tvTitleBig = tvTitleBig;
  }

  /**
   * Satisfies ViewBinding.getRoot with the narrower CoordinatorLayout type, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: no layout params from a container are applied, and
   * the view is not attached anywhere.
   */
  @NonNull
  public static GetCustomerInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetCustomerInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while giving false for attachment lets the inflater build layout params
    // from the parent without adding the view. The attaching is done below, so bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.get_customer_info_activity, parent, false);
    // A true attachToParent needs a non-null parent; with parent null, this line throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup runs findViewById on rootView, which checks the root and then its descendants, in
   * the fixed order below; views after the first missing one are never searched.
   */
  @NonNull
  public static GetCustomerInfoActivityBinding bind(@NonNull View rootView) {
    // The first lookup that finds nothing breaks out with its id for the error message.
    int id;
    // Labeled block: every failed check jumps past the final return to the error code, with id
    // still holding the id that was not found. For example, if the layout lacks btn_confirm, the
    // two earlier lookups succeed, id is left at R.id.btn_confirm and the message names that
    // entry.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cb_add_common_address;
      MaterialCheckBox cbAddCommonAddress = rootView.findViewById(id);
      if (cbAddCommonAddress == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of another type raises a ClassCastException
      // here, but only after the four earlier lookups have succeeded, since a missing view before
      // this point ends bind first.
      CoordinatorLayout clRoot = (CoordinatorLayout) rootView;

      id = R.id.et_address_detail;
      TextInputEditText etAddressDetail = rootView.findViewById(id);
      if (etAddressDetail == null) {
        break missingId;
      }

      id = R.id.et_ext_number;
      TextInputEditText etExtNumber = rootView.findViewById(id);
      if (etExtNumber == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputEditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_tel;
      TextInputEditText etTel = rootView.findViewById(id);
      if (etTel == null) {
        break missingId;
      }

      id = R.id.et_translate;
      EditText etTranslate = rootView.findViewById(id);
      if (etTranslate == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = rootView.findViewById(id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_address_by_tel;
      LinearLayout llAddressByTel = rootView.findViewById(id);
      if (llAddressByTel == null) {
        break missingId;
      }

      id = R.id.ll_close_address_by_tel;
      LinearLayout llCloseAddressByTel = rootView.findViewById(id);
      if (llCloseAddressByTel == null) {
        break missingId;
      }

      id = R.id.ll_common_address;
      LinearLayout llCommonAddress = rootView.findViewById(id);
      if (llCommonAddress == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_ext_number;
      LinearLayout llExtNumber = rootView.findViewById(id);
      if (llExtNumber == null) {
        break missingId;
      }

      id = R.id.ll_read_contact;
      LinearLayout llReadContact = rootView.findViewById(id);
      if (llReadContact == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_address_by_tel;
      MaxHeightRecyclerView rvAddressByTel = rootView.findViewById(id);
      if (rvAddressByTel == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_tag_address;
      TextView tvTagAddress = rootView.findViewById(id);
      if (tvTagAddress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_big;
      TextView tvTitleBig = rootView.findViewById(id);
      if (tvTitleBig == null) {
        break missingId;
      }

      // Reached only when all lookups have found a view, so every NonNull field receives a
      // non-null reference.
      return new GetCustomerInfoActivityBinding((CoordinatorLayout) rootView, appBarLayout, btnBack,
          btnConfirm, cbAddCommonAddress, clRoot, etAddressDetail, etExtNumber, etName, etTel,
          etTranslate, llAddress, llAddressByTel, llCloseAddressByTel, llCommonAddress, llContent,
          llExtNumber, llReadContact, recyclerView, rvAddressByTel, scrollView, toolbar, tvStart,
          tvTagAddress, tvTitle, tvTitleBig);
    }
    // Turns the numeric id into its full resource name (package, type and entry), so the message
    // shows which view is missing instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
