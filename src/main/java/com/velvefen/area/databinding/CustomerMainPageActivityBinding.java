/*
 * Holds typed references to the views of the customer_main_page_activity layout, so callers can
 * reach them without their own findViewById calls. An instance comes from inflate, which inflates
 * the layout and hands its root to bind, or from bind called directly on a view tree that already
 * exists. bind looks up each required child by its R.id and throws at the first one that is
 * absent. When all are found, it passes them to the private constructor, which stores them in
 * final fields. Those fields never change afterwards, so a binding stays tied to one inflated
 * tree, and a fresh inflation needs a fresh binding.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.velvefen.area.R;
import com.velvefen.area.view.FlycoTabLayout.SegmentTabLayout;

/**
 * A view binding class for the layout file `customer_main_page_activity.xml`.
 */
public final class CustomerMainPageActivityBinding implements ViewBinding {
    /**
     * Top of the bound tree and the value getRoot returns. Unlike the child fields it is private,
     * so callers reach it only through getRoot. bind casts whatever view it is given to
     * CoordinatorLayout before storing it here, so the layout's outermost element must be a
     * CoordinatorLayout or a subclass.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    // Map view for displaying location.
    @NonNull
    public final MapView mapView;

    /**
     * Bound to R.id.bottom_sheet. It is the first id bind checks, so if it is absent the error
     * names it even when later views are missing too.
     */
    @NonNull
    public final LinearLayout bottomSheet;

    // Back button.
    @NonNull
    public final ImageButton btnBack;

    // Cancel button.
    @NonNull
    public final ImageButton btnCancel;

    /**
     * The only button field typed MaterialButton; the other button fields are ImageButton. Code
     * that handles the buttons alike must allow for this difference. Bound to
     * R.id.btn_image_order.
     */
    @NonNull
    public final MaterialButton btnImageOrder;

    @NonNull
    public final ImageButton btnMineCenter;

    @NonNull
    public final ImageButton btnOrder;

    // Button to view the payment fee details.
    @NonNull
    public final ImageButton btnPayFeeDetail;

    @NonNull
    public final ImageButton btnSwitchGetCustomerInfo;

    @NonNull
    public final MaterialCardView cardAddress;

    /**
     * SpinKitView from the spinkit library, bound to R.id.find_pay_loading; sendOrderLoading is
     * the only other field of this type.
     */
    @NonNull
    public final SpinKitView findPayLoading;

    @NonNull
    public final ImageView ivCustomer;

    @NonNull
    public final ImageView ivFindPayPopup;

    @NonNull
    public final ImageView ivGet;

    @NonNull
    public final ImageView ivGetInfoPopupClose;

    // Bottom bar at the bottom of the screen.
    @NonNull
    public final LinearLayout llBottomBar;

    @NonNull
    public final LinearLayout llBusiness;

    // Layout for selecting coupons.
    @NonNull
    public final LinearLayout llCoupon;

    @NonNull
    public final LinearLayout llGetInfoPopup;

    @NonNull
    public final LinearLayout llGoods;

    // Layout for notes section.
    @NonNull
    public final LinearLayout llNote;

    // Layout for order information.
    @NonNull
    public final LinearLayout llOrderInfo;

    // Layout for selecting the payment method.
    @NonNull
    public final LinearLayout llPayType;

    // Layout for price display.
    @NonNull
    public final LinearLayout llPrice;

    @NonNull
    public final LinearLayout llReverse;

    // Layout for selecting the send time.
    @NonNull
    public final LinearLayout llSendTime;

    @NonNull
    public final LinearLayout llSpecialTransport;

    // Layout for adding a tip.
    @NonNull
    public final LinearLayout llTip;

    /**
     * Typed RelativeLayout and bound to R.id.ll_wait_pay. The view with that id must be a
     * RelativeLayout or a subclass, or the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final RelativeLayout llWaitPay;

    /**
     * Typed as plain View, as is topView, so only base View members are available without a cast.
     * Bound to R.id.map_top.
     */
    @NonNull
    public final View mapTop;

    // Button to move the map view to the current location.
    @NonNull
    public final ImageButton myLocation;

    @NonNull
    public final RelativeLayout rlCustomer;

    @NonNull
    public final RelativeLayout rlFindPay;

    @NonNull
    public final RelativeLayout rlGet;

    @NonNull
    public final RelativeLayout rlHead;

    // Loading indicator for sending an order.
    @NonNull
    public final SpinKitView sendOrderLoading;

    @NonNull
    public final SegmentTabLayout tabLayout;

    @NonNull
    public final View topView;

    // TextView to display the best coupon information.
    @NonNull
    public final TextView tvBestCoupon;

    @NonNull
    public final TextView tvCoupon;

    // TextView to display the customer's address.
    @NonNull
    public final TextView tvCustomerAddress;

    // TextView to display the customer's name and phone number.
    @NonNull
    public final TextView tvCustomerNameTel;

    // TextView to display the distance.
    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvFindPay;

    @NonNull
    public final TextView tvGetAddress;

    @NonNull
    public final TextView tvGetInfoPopup;

    @NonNull
    public final TextView tvGetNameTel;

    // TextView to display the goods information summary.
    @NonNull
    public final TextView tvGoodsInfo;

    @NonNull
    public final TextView tvNoPrice;

    // TextView to display the notes summary.
    @NonNull
    public final TextView tvNotes;

    // TextView to display the original price.
    @NonNull
    public final TextView tvOldPrice;

    // TextView to display the selected payment type.
    @NonNull
    public final TextView tvPayType;

    // TextView to display the current price.
    @NonNull
    public final TextView tvPriceNow;

    @NonNull
    public final TextView tvRecharge;

    @NonNull
    public final TextView tvReverseAccount;

    @NonNull
    public final TextView tvSendOrder;

    // TextView to display the selected send time.
    @NonNull
    public final TextView tvSendTime;

    // TextView to display special transport options.
    @NonNull
    public final TextView tvSpecialTransport;

    // TextView to display the tip amount.
    @NonNull
    public final TextView tvTip;

    // TextView for the page title.
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWaitPay;

    // TextView to display the weight.
    @NonNull
    public final TextView tvWeight;

    /**
     * Private, so instances come only from bind, which hands in only non-null views found under
     * rootView. Parameters follow the order of the lookups in bind rather than the order the
     * fields are declared; for example, mapView sits between mapTop and myLocation here. Swapping
     * two arguments of the same type in the call would still compile but bind views to the wrong
     * fields.
     */
    private CustomerMainPageActivityBinding(
        @NonNull CoordinatorLayout rootView,
        @NonNull LinearLayout bottomSheet,
        @NonNull ImageButton btnBack,
        @NonNull ImageButton btnCancel,
        @NonNull MaterialButton btnImageOrder,
        @NonNull ImageButton btnMineCenter,
        @NonNull ImageButton btnOrder,
        @NonNull ImageButton btnPayFeeDetail,
        @NonNull ImageButton btnSwitchGetCustomerInfo,
        @NonNull MaterialCardView cardAddress,
        @NonNull SpinKitView findPayLoading,
        @NonNull ImageView ivCustomer,
        @NonNull ImageView ivFindPayPopup,
        @NonNull ImageView ivGet,
        @NonNull ImageView ivGetInfoPopupClose,
        @NonNull LinearLayout llBottomBar,
        @NonNull LinearLayout llBusiness,
        @NonNull LinearLayout llCoupon,
        @NonNull LinearLayout llGetInfoPopup,
        @NonNull LinearLayout llGoods,
        @NonNull LinearLayout llNote,
        @NonNull LinearLayout llOrderInfo,
        @NonNull LinearLayout llPayType,
        @NonNull LinearLayout llPrice,
        @NonNull LinearLayout llReverse,
        @NonNull LinearLayout llSendTime,
        @NonNull LinearLayout llSpecialTransport,
        @NonNull LinearLayout llTip,
        @NonNull RelativeLayout llWaitPay,
        @NonNull View mapTop,
        @NonNull MapView mapView,
        @NonNull ImageButton myLocation,
        @NonNull RelativeLayout rlCustomer,
        @NonNull RelativeLayout rlFindPay,
        @NonNull RelativeLayout rlGet,
        @NonNull RelativeLayout rlHead,
        @NonNull SpinKitView sendOrderLoading,
        @NonNull SegmentTabLayout tabLayout,
        @NonNull View topView,
        @NonNull TextView tvBestCoupon,
        @NonNull TextView tvCoupon,
        @NonNull TextView tvCustomerAddress,
        @NonNull TextView tvCustomerNameTel,
        @NonNull TextView tvDistance,
        @NonNull TextView tvFindPay,
        @NonNull TextView tvGetAddress,
        @NonNull TextView tvGetInfoPopup,
        @NonNull TextView tvGetNameTel,
        @NonNull TextView tvGoodsInfo,
        @NonNull TextView tvNoPrice,
        @NonNull TextView tvNotes,
        @NonNull TextView tvOldPrice,
        @NonNull TextView tvPayType,
        @NonNull TextView tvPriceNow,
        @NonNull TextView tvRecharge,
        @NonNull TextView tvReverseAccount,
        @NonNull TextView tvSendOrder,
        @NonNull TextView tvSendTime,
        @NonNull TextView tvSpecialTransport,
        @NonNull TextView tvTip,
        @NonNull TextView tvTitle,
        @NonNull TextView tvWaitPay,
        @NonNull TextView tvWeight) {
        // Plain stores with no checks. Nullness was already settled by bind, and the @NonNull
        // annotations only document that; they enforce nothing at runtime.
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.btnBack = btnBack;
        this.btnCancel = btnCancel;
        this.btnImageOrder = btnImageOrder;
        this.btnMineCenter = btnMineCenter;
        this.btnOrder = btnOrder;
        this.btnPayFeeDetail = btnPayFeeDetail;
        this.btnSwitchGetCustomerInfo = btnSwitchGetCustomerInfo;
        this.cardAddress = cardAddress;
        this.findPayLoading = findPayLoading;
        this.ivCustomer = ivCustomer;
        this.ivFindPayPopup = ivFindPayPopup;
        this.ivGet = ivGet;
        this.ivGetInfoPopupClose = ivGetInfoPopupClose;
        this.llBottomBar = llBottomBar;
        this.llBusiness = llBusiness;
        this.llCoupon = llCoupon;
        this.llGetInfoPopup = llGetInfoPopup;
        this.llGoods = llGoods;
        this.llNote = llNote;
        this.llOrderInfo = llOrderInfo;
        this.llPayType = llPayType;
        this.llPrice = llPrice;
        this.llReverse = llReverse;
        this.llSendTime = llSendTime;
        this.llSpecialTransport = llSpecialTransport;
        this.llTip = llTip;
        this.llWaitPay = llWaitPay;
        this.mapTop = mapTop;
        this.mapView = mapView;
        this.myLocation = myLocation;
        this.rlCustomer = rlCustomer;
        this.rlFindPay = rlFindPay;
        this.rlGet = rlGet;
        this.rlHead = rlHead;
        this.sendOrderLoading = sendOrderLoading;
        this.tabLayout = tabLayout;
        this.topView = topView;
        this.tvBestCoupon = tvBestCoupon;
        this.tvCoupon = tvCoupon;
        this.tvCustomerAddress = tvCustomerAddress;
        this.tvCustomerNameTel = tvCustomerNameTel;
        this.tvDistance = tvDistance;
        this.tvFindPay = tvFindPay;
        this.tvGetAddress = tvGetAddress;
        this.tvGetInfoPopup = tvGetInfoPopup;
        this.tvGetNameTel = tvGetNameTel;
        this.tvGoodsInfo = tvGoodsInfo;
        this.tvNoPrice = tvNoPrice;
        this.tvNotes = tvNotes;
        this.tvOldPrice = tvOldPrice;
        this.tvPayType = tvPayType;
        this.tvPriceNow = tvPriceNow;
        this.tvRecharge = tvRecharge;
        this.tvReverseAccount = tvReverseAccount;
        this.tvSendOrder = tvSendOrder;
        this.tvSendTime = tvSendTime;
        this.tvSpecialTransport = tvSpecialTransport;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.tvWaitPay = tvWaitPay;
        this.tvWeight = tvWeight;
    }

    /**
     * Implements ViewBinding. The covariant CoordinatorLayout return type lets an activity pass
     * the result straight to setContentView and still call CoordinatorLayout methods without a
     * cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Overload for callers with no container, such as an activity that will set the root as its
     * content view. The returned tree is not attached to anything.
     */
    @NonNull
    public static CustomerMainPageActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach. With no parent, LayoutInflater cannot build
        // LayoutParams for the root, so the root's layout_ attributes are not applied here.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because it is
     * dereferenced to add the root. When attachToParent is false, parent may be null or a
     * container used only to supply layout params.
     */
    @NonNull
    public static CustomerMainPageActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, even when attaching is requested. Given a parent,
        // LayoutInflater still builds LayoutParams for the root from it, and with false it returns
        // the inflated root itself rather than the parent. bind needs that root.
        View root = inflater.inflate(R.layout.customer_main_page_activity, parent, false);
        if (attachToParent) {
            // Attaches the root after inflation, using the LayoutParams the inflater already set;
            // addView with no index puts it after the parent's existing children.
            parent.addView(root);
        }
        // Binding happens after any attach, so bind sees the same tree the parent now holds. If a
        // view is missing, the throw comes after the root has already been added to parent, and
        // nothing here removes it.
        return bind(root);
    }

    /**
     * Works on any view tree whose root is a CoordinatorLayout and that contains every required
     * id, whether it came from inflate or from an existing layout. findViewById searches rootView
     * and all its descendants, so a required view is found at any nesting depth.
     */
    @NonNull
    public static CustomerMainPageActivityBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported below.
        int id;
        // The labeled block replaces a chain of nested ifs: a failed lookup breaks straight to the
        // error code, and a full success ends in the return. id is declared before the block so it
        // is still in scope after the break.
        missingId: {
            // Lookups run in alphabetical order of resource name, and that order decides what gets
            // reported. Example: if both btn_back and tv_weight are absent, the block breaks at
            // btn_back and never checks tv_weight.
            id = R.id.bottom_sheet;
            // findViewById is generic, so its result is cast to this local's declared type on
            // assignment. A view of an incompatible class under this id throws ClassCastException
            // here instead of breaking out of the block.
            LinearLayout bottomSheet = rootView.findViewById(id);
            if (bottomSheet == null) {
                // Every lookup uses the same pattern: set id first, then look up. That keeps id
                // matching the view being tested when the break happens; reversing those two lines
                // would report the previous view instead.
                break missingId;
            }

            id = R.id.btn_back;
            ImageButton btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            ImageButton btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_image_order;
            MaterialButton btnImageOrder = rootView.findViewById(id);
            if (btnImageOrder == null) {
                break missingId;
            }

            id = R.id.btn_mine_center;
            ImageButton btnMineCenter = rootView.findViewById(id);
            if (btnMineCenter == null) {
                break missingId;
            }

            id = R.id.btn_order;
            ImageButton btnOrder = rootView.findViewById(id);
            if (btnOrder == null) {
                break missingId;
            }

            id = R.id.btn_pay_fee_detail;
            ImageButton btnPayFeeDetail = rootView.findViewById(id);
            if (btnPayFeeDetail == null) {
                break missingId;
            }

            id = R.id.btn_switch_get_customer_info;
            ImageButton btnSwitchGetCustomerInfo = rootView.findViewById(id);
            if (btnSwitchGetCustomerInfo == null) {
                break missingId;
            }

            id = R.id.card_address;
            MaterialCardView cardAddress = rootView.findViewById(id);
            if (cardAddress == null) {
                break missingId;
            }

            id = R.id.find_pay_loading;
            SpinKitView findPayLoading = rootView.findViewById(id);
            if (findPayLoading == null) {
                break missingId;
            }

            id = R.id.iv_customer;
            ImageView ivCustomer = rootView.findViewById(id);
            if (ivCustomer == null) {
                break missingId;
            }

            id = R.id.iv_find_pay_popup;
            ImageView ivFindPayPopup = rootView.findViewById(id);
            if (ivFindPayPopup == null) {
                break missingId;
            }

            id = R.id.iv_get;
            ImageView ivGet = rootView.findViewById(id);
            if (ivGet == null) {
                break missingId;
            }

            id = R.id.iv_get_info_popup_close;
            ImageView ivGetInfoPopupClose = rootView.findViewById(id);
            if (ivGetInfoPopupClose == null) {
                break missingId;
            }

            id = R.id.ll_bottom_bar;
            LinearLayout llBottomBar = rootView.findViewById(id);
            if (llBottomBar == null) {
                break missingId;
            }

            id = R.id.ll_business;
            LinearLayout llBusiness = rootView.findViewById(id);
            if (llBusiness == null) {
                break missingId;
            }

            id = R.id.ll_coupon;
            LinearLayout llCoupon = rootView.findViewById(id);
            if (llCoupon == null) {
                break missingId;
            }

            id = R.id.ll_get_info_popup;
            LinearLayout llGetInfoPopup = rootView.findViewById(id);
            if (llGetInfoPopup == null) {
                break missingId;
            }

            id = R.id.ll_goods;
            LinearLayout llGoods = rootView.findViewById(id);
            if (llGoods == null) {
                break missingId;
            }

            id = R.id.ll_note;
            LinearLayout llNote = rootView.findViewById(id);
            if (llNote == null) {
                break missingId;
            }

            id = R.id.ll_order_info;
            LinearLayout llOrderInfo = rootView.findViewById(id);
            if (llOrderInfo == null) {
                break missingId;
            }

            id = R.id.ll_pay_type;
            LinearLayout llPayType = rootView.findViewById(id);
            if (llPayType == null) {
                break missingId;
            }

            id = R.id.ll_price;
            LinearLayout llPrice = rootView.findViewById(id);
            if (llPrice == null) {
                break missingId;
            }

            id = R.id.ll_reverse;
            LinearLayout llReverse = rootView.findViewById(id);
            if (llReverse == null) {
                break missingId;
            }

            id = R.id.ll_send_time;
            LinearLayout llSendTime = rootView.findViewById(id);
            if (llSendTime == null) {
                break missingId;
            }

            id = R.id.ll_special_transport;
            LinearLayout llSpecialTransport = rootView.findViewById(id);
            if (llSpecialTransport == null) {
                break missingId;
            }

            id = R.id.ll_tip;
            LinearLayout llTip = rootView.findViewById(id);
            if (llTip == null) {
                break missingId;
            }

            id = R.id.ll_wait_pay;
            RelativeLayout llWaitPay = rootView.findViewById(id);
            if (llWaitPay == null) {
                break missingId;
            }

            id = R.id.map_top;
            View mapTop = rootView.findViewById(id);
            if (mapTop == null) {
                break missingId;
            }

            // Bound like any other child. bind only stores this AMap MapView reference, so
            // forwarding the activity's lifecycle calls to it is left to the code that owns the
            // binding.
            id = R.id.map_view;
            MapView mapView = rootView.findViewById(id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.my_location;
            ImageButton myLocation = rootView.findViewById(id);
            if (myLocation == null) {
                break missingId;
            }

            id = R.id.rl_customer;
            RelativeLayout rlCustomer = rootView.findViewById(id);
            if (rlCustomer == null) {
                break missingId;
            }

            id = R.id.rl_find_pay;
            RelativeLayout rlFindPay = rootView.findViewById(id);
            if (rlFindPay == null) {
                break missingId;
            }

            id = R.id.rl_get;
            RelativeLayout rlGet = rootView.findViewById(id);
            if (rlGet == null) {
                break missingId;
            }

            id = R.id.rl_head;
            RelativeLayout rlHead = rootView.findViewById(id);
            if (rlHead == null) {
                break missingId;
            }

            id = R.id.send_order_loading;
            SpinKitView sendOrderLoading = rootView.findViewById(id);
            if (sendOrderLoading == null) {
                break missingId;
            }

            // SegmentTabLayout comes from the app's own view package, so the element with this id
            // must be that class or a subclass for the assignment to succeed.
            id = R.id.tab_layout;
            SegmentTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.top_view;
            View topView = rootView.findViewById(id);
            if (topView == null) {
                break missingId;
            }

            id = R.id.tv_best_coupon;
            TextView tvBestCoupon = rootView.findViewById(id);
            if (tvBestCoupon == null) {
                break missingId;
            }

            id = R.id.tv_coupon;
            TextView tvCoupon = rootView.findViewById(id);
            if (tvCoupon == null) {
                break missingId;
            }

            id = R.id.tv_customer_address;
            TextView tvCustomerAddress = rootView.findViewById(id);
            if (tvCustomerAddress == null) {
                break missingId;
            }

            id = R.id.tv_customer_name_tel;
            TextView tvCustomerNameTel = rootView.findViewById(id);
            if (tvCustomerNameTel == null) {
                break missingId;
            }

            id = R.id.tv_distance;
            TextView tvDistance = rootView.findViewById(id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tv_find_pay;
            TextView tvFindPay = rootView.findViewById(id);
            if (tvFindPay == null) {
                break missingId;
            }

            id = R.id.tv_get_address;
            TextView tvGetAddress = rootView.findViewById(id);
            if (tvGetAddress == null) {
                break missingId;
            }

            id = R.id.tv_get_info_popup;
            TextView tvGetInfoPopup = rootView.findViewById(id);
            if (tvGetInfoPopup == null) {
                break missingId;
            }

            id = R.id.tv_get_name_tel;
            TextView tvGetNameTel = rootView.findViewById(id);
            if (tvGetNameTel == null) {
                break missingId;
            }

            id = R.id.tv_goods_info;
            TextView tvGoodsInfo = rootView.findViewById(id);
            if (tvGoodsInfo == null) {
                break missingId;
            }

            id = R.id.tv_no_price;
            TextView tvNoPrice = rootView.findViewById(id);
            if (tvNoPrice == null) {
                break missingId;
            }

            id = R.id.tv_notes;
            TextView tvNotes = rootView.findViewById(id);
            if (tvNotes == null) {
                break missingId;
            }

            id = R.id.tv_old_price;
            TextView tvOldPrice = rootView.findViewById(id);
            if (tvOldPrice == null) {
                break missingId;
            }

            id = R.id.tv_pay_type;
            TextView tvPayType = rootView.findViewById(id);
            if (tvPayType == null) {
                break missingId;
            }

            id = R.id.tv_price_now;
            TextView tvPriceNow = rootView.findViewById(id);
            if (tvPriceNow == null) {
                break missingId;
            }

            id = R.id.tv_recharge;
            TextView tvRecharge = rootView.findViewById(id);
            if (tvRecharge == null) {
                break missingId;
            }

            id = R.id.tv_reverse_account;
            TextView tvReverseAccount = rootView.findViewById(id);
            if (tvReverseAccount == null) {
                break missingId;
            }

            id = R.id.tv_send_order;
            TextView tvSendOrder = rootView.findViewById(id);
            if (tvSendOrder == null) {
                break missingId;
            }

            id = R.id.tv_send_time;
            TextView tvSendTime = rootView.findViewById(id);
            if (tvSendTime == null) {
                break missingId;
            }

            id = R.id.tv_special_transport;
            TextView tvSpecialTransport = rootView.findViewById(id);
            if (tvSpecialTransport == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_wait_pay;
            TextView tvWaitPay = rootView.findViewById(id);
            if (tvWaitPay == null) {
                break missingId;
            }

            id = R.id.tv_weight;
            TextView tvWeight = rootView.findViewById(id);
            // The last check. Once it passes, every local is non-null, so the constructor call
            // below cannot receive a null view.
            if (tvWeight == null) {
                break missingId;
            }

            // The cast to CoordinatorLayout comes only after all child lookups succeed. A tree
            // with a different root type therefore fails with ClassCastException rather than the
            // missing-view error, and only when all children are present. Arguments are listed in
            // constructor order; when adding a view, keep this call, the constructor and the
            // fields aligned.
            return new CustomerMainPageActivityBinding((CoordinatorLayout) rootView, bottomSheet,
                    btnBack, btnCancel, btnImageOrder, btnMineCenter, btnOrder, btnPayFeeDetail,
                    btnSwitchGetCustomerInfo, cardAddress, findPayLoading, ivCustomer,
                    ivFindPayPopup, ivGet, ivGetInfoPopupClose, llBottomBar, llBusiness, llCoupon,
                    llGetInfoPopup, llGoods, llNote, llOrderInfo, llPayType, llPrice, llReverse,
                    llSendTime, llSpecialTransport, llTip, llWaitPay, mapTop, mapView, myLocation,
                    rlCustomer, rlFindPay, rlGet, rlHead, sendOrderLoading, tabLayout, topView,
                    tvBestCoupon, tvCoupon, tvCustomerAddress, tvCustomerNameTel, tvDistance,
                    tvFindPay, tvGetAddress, tvGetInfoPopup, tvGetNameTel, tvGoodsInfo, tvNoPrice,
                    tvNotes, tvOldPrice, tvPayType, tvPriceNow, tvRecharge, tvReverseAccount,
                    tvSendOrder, tvSendTime, tvSpecialTransport, tvTip, tvTitle, tvWaitPay,
                    tvWeight);
        }
        // This is reached only through a break, since the block ends in a return. At that point id
        // holds the first lookup that came back null, so the message names a single view. Fixing
        // it may reveal the next missing one on the following run. getResourceName gives the
        // "package:type/entry" form, e.g. "Missing required view with ID:
        // com.velvefen.area:id/btn_back".
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing here catches the NullPointerException, so it reaches whoever called inflate or
        // bind. When attachToParent was true, the root stays in its parent even though no binding
        // is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
