/*
 * Shows order and revenue statistics for a date range chosen either from a segment control of
 * preset spans or from a Material date-range picker. Both paths write the shared start_date and
 * end_date strings as yyyy-MM-dd, update the tvDate label, and then call getOrderStat.
 * getOrderStat sends the two dates to the order-statistics endpoint off the main thread and fills
 * the text views on the main thread. initVariables seeds the range to today, so a fetch has dates
 * even before the user picks a range.
 */
package com.velvefen.area.ui.sendStatistics;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.core.util.Pair;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.SendStatisticsActivityBinding;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SendStatisticsActivity extends BaseActivity<SendStatisticsActivityBinding> {

    /**
     * Inclusive range bounds in yyyy-MM-dd form, passed unchanged to the API; they stay empty
     * until setData or the picker fills them.
     */
    private String start_date = "";
    private String end_date = "";

    @Override
    protected SendStatisticsActivityBinding getViewBinding() {
        return SendStatisticsActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.rlHead.tvTitle.setText("发单统计");
        binding.rlHead.btnBack.setOnClickListener(v -> finish());

        // Preset segments reload at once: index 0 is today only, 1 the last 7 days (today minus
        // 6), 2 the last 30 days (today minus 29). Index 3 only opens the picker, and its fetch
        // happens when a range is confirmed.
        binding.segmentControl.setOnSegmentControlClickListener(index -> {
            switch (index) {
                case 0:
                    setData(0);
                    getOrderStat();
                    break;
                case 1:
                    setData(6);
                    getOrderStat();
                    break;
                case 2:
                    setData(29);
                    getOrderStat();
                    break;
                case 3:
                    showDateRange();
                    break;
            }
        });
    }

    @Override
    protected void initVariables() {
        setData(0);
    }

    @Override
    protected void fetchData() {
        getOrderStat();
    }

    /**
     * Requests statistics for the current start_date and end_date on the io scheduler and delivers
     * the JSON on the main thread, where views may be touched. A progress dialog covers the
     * request from onStart until onFinish.
     */
    private void getOrderStat() {
        Disposable disposable = RetrofitWrap.getInstance()
        .getApi()
        .getOrderStat(start_date, end_date)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new ApiSubscriber<JSONObject>() {
            @Override
            protected void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            protected void onSuccess(JSONObject result) {
                // Count fields get the suffix 单 and money fields get 元; values are shown as the
                // server's strings without parsing.
                binding.tvOrderCount.setText(result.getString("order_count")+"单");
                binding.tvWaitGetOrderCount.setText(result.getString("wait_get_order_count")+"单");
                binding.tvWaitTakeOrderCount.setText(result.getString("wait_take_order_count")+"单");
                binding.tvSendOrderCount.setText(result.getString("send_order_count")+"单");
                binding.tvOverOrder.setText(result.getString("over_order")+"单");
                binding.tvRepealOrderCount.setText(result.getString("repeal_order_count")+"单");
                binding.tvOverTotal.setText(result.getString("over_total")+"元");
                binding.tvOnlineOrderPrice.setText(result.getString("online_order_price")+"元");
                binding.tvFundOrderPrice.setText(result.getString("fund_order_price")+"元");
                binding.tvMerchantFee.setText(result.getString("merchant_fee")+"元");
                binding.tvFundFee.setText(result.getString("fund_fee")+"元");
                binding.tvOnlineFee.setText(result.getString("online_fee")+"元");
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }
        });

        // Adds the subscription to the inherited composite container that holds this screen's
        // subscriptions.
        composite.add(disposable);
    }

    /**
     * Sets the range to the last limit+1 days ending today; for example, limit 6 with today on day
     * 10 of a month gives day 4 to day 10. Calendar.add rolls across month and year ends, and each
     * part is zero-padded to two digits, so month 3 and day 7 become 03 and 07.
     */
    private void setData(int limit) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.add(Calendar.DATE, -limit);
        int yearPre = calendar.get(Calendar.YEAR);
        int monthPre = calendar.get(Calendar.MONTH) + 1;
        int dayPre = calendar.get(Calendar.DAY_OF_MONTH);

        start_date = "" + yearPre + "-" + ((monthPre >= 10) ? "" + monthPre : ("0" + monthPre)) + "-" + ((dayPre >= 10) ? "" + dayPre : ("0" + dayPre));
        end_date = "" + year + "-" + ((month >= 10) ? "" + month : ("0" + month)) + "-" + ((day >= 10) ? "" + day : ("0" + day));

        binding.tvDate.setVisibility(View.VISIBLE);
        binding.tvDate.setText(start_date + "至" + end_date);
    }

    private void showDateRange() {
        // This sets the process-wide default locale, so later locale-dependent formatting anywhere
        // in the app also uses Chinese, not just this picker.
        Locale.setDefault(Locale.CHINA);
        MaterialDatePicker.Builder<Pair<Long, Long>> materialDateBuilder = MaterialDatePicker.Builder.dateRangePicker();
        materialDateBuilder.setCalendarConstraints(limitRange().build());
        materialDateBuilder.setTitleText("选择时间范围");
        final MaterialDatePicker<Pair<Long, Long>> picker = materialDateBuilder.build();
        picker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>>() {
            @Override
            public void onPositiveButtonClick(Pair<Long, Long> selection) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // The picker reports each selected day as UTC midnight in milliseconds; formatting
                // in UTC keeps that day, whereas a local zone west of UTC would print the previous
                // day.
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                start_date = simpleDateFormat.format(new Date(selection.first));
                end_date = simpleDateFormat.format(new Date(selection.second));

                binding.tvDate.setText(start_date + "至" + end_date);
                getOrderStat();
            }
        });
        picker.show(getSupportFragmentManager(), picker.toString());
    }

    /**
     * Limits picking to the span from the start of 2016 up to today. Day 0 is lenient
     * and normalises to the last day of the previous month. The time of day stays the current
     * time, because only the date fields are set.
     */
    private CalendarConstraints.Builder limitRange() {
        CalendarConstraints.Builder constraintsBuilderRange = new CalendarConstraints.Builder();
        Calendar calendarStart = Calendar.getInstance();
        Calendar calendarEnd = Calendar.getInstance();
        calendarStart.set(2016, Calendar.JANUARY, 0);
        long minDate = calendarStart.getTimeInMillis();
        // The end bound is today's UTC midnight, the convention the picker uses for days, while
        // the start bound is computed in local time.
        long maxDate = MaterialDatePicker.todayInUtcMilliseconds();
        constraintsBuilderRange.setStart(minDate);
        constraintsBuilderRange.setEnd(maxDate);
        constraintsBuilderRange.setValidator(new RangeValidator(minDate, maxDate));
        return constraintsBuilderRange;

    }


    /**
     * Accepts only dates between minDate and maxDate, with both ends inclusive. It must be
     * Parcelable so the picker can save and rebuild its constraints when its fragment is
     * recreated.
     */
    private static class RangeValidator implements CalendarConstraints.DateValidator {

        private long minDate;
        private long maxDate;

        public RangeValidator(long minDate, long maxDate) {
            this.minDate = minDate;
            this.maxDate = maxDate;
        }

        @Override
        public boolean isValid(long date) {
            return !(minDate > date || maxDate < date);
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor: minDate first,
            // then maxDate.
            dest.writeLong(this.minDate);
            dest.writeLong(this.maxDate);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        protected RangeValidator(Parcel in) {
            this.minDate = in.readLong();
            this.maxDate = in.readLong();
        }

        /**
         * Creator that the Parcelable mechanism looks up to rebuild the validator from a parcel.
         */
        public static final Parcelable.Creator<RangeValidator> CREATOR = new Parcelable.Creator<RangeValidator>() {
            @Override
            public RangeValidator createFromParcel(Parcel source) {
                return new RangeValidator(source);
            }

            @Override
            public RangeValidator[] newArray(int size) {
                return new RangeValidator[size];
            }
        };


    }
}
