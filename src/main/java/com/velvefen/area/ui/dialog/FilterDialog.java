/*
 * Shows a full-screen filter panel where the user picks one category out of seven checkable views
 * and an optional start and end date, then hands the choice back through IFilterListener. The
 * caller passes the current filter as the "type", "startDate" and "endDate" arguments.
 * initVariables reads these and wires every click to onClick, and loadData then mirrors them onto
 * the views. Clicks change the shared type, startDate and endDate fields. The confirm button
 * reports them through onPick, while tapping the backdrop views closes the dialog, and each
 * dismissal calls the listener's onDismiss.
 */
package com.velvefen.area.ui.dialog;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.DatePicker;

import androidx.annotation.NonNull;

import com.google.android.material.datepicker.CalendarConstraints;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseDialogFragment;
import com.velvefen.area.databinding.ReservesDetailFilterDialogBinding;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Locale;

public class FilterDialog extends BaseDialogFragment<ReservesDetailFilterDialogBinding> implements View.OnClickListener {

    /**
     * Category code shared by loadData, selectType and onPick: 0 means nothing is selected, 1 to 6
     * stand for ctv1 to ctv6, and -1 stands for ctvMus1.
     */
    private int type = 0;
    /**
     * Date text is shown exactly as stored and passed to onPick unchanged; reset puts these fields
     * back to empty.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Must be set through setIPickTypeAndDate before the user confirms or the dialog closes,
     * because confirm and onDismiss call it without a null check.
     */
    public IFilterListener listener;

    public static FilterDialog newInstance(Bundle args) {
        FilterDialog fragment = new FilterDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen);
    }

    @Override
    protected ReservesDetailFilterDialogBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return ReservesDetailFilterDialogBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initVariables() {
        // Zero dim keeps the screen behind the full-screen dialog from being darkened.
        getDialog().getWindow().setDimAmount(0f);
        // Bundle.getInt returns 0 when the key is absent, so a caller that omits "type" opens the
        // dialog with no category checked.
        type = getArguments().getInt("type");
        startDate = getArguments().getString("startDate");
        endDate = getArguments().getString("endDate");
        binding.btnReset.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
        binding.tvEndDate.setOnClickListener(this);
        binding.tvStartDate.setOnClickListener(this);
        binding.ctv1.setOnClickListener(this);
        binding.ctv2.setOnClickListener(this);
        binding.ctv3.setOnClickListener(this);
        binding.ctv4.setOnClickListener(this);
        binding.ctv5.setOnClickListener(this);
        binding.ctv6.setOnClickListener(this);
        binding.ctvMus1.setOnClickListener(this);
        binding.viewEmpty.setOnClickListener(this);
        binding.viewTop.setOnClickListener(this);
    }

    @Override
    protected void fetchData() {
        loadData();
    }

    private void loadData() {
        CheckedTextView[] ctvs = {binding.ctv1, binding.ctv2, binding.ctv3, binding.ctv4,
                binding.ctv5, binding.ctv6, binding.ctvMus1};
        // Reverses the mapping in selectType. A type of -1 checks ctvMus1, 0 leaves everything
        // unchecked, and a type of 3 checks ctvs[2], which is ctv3.
        if (type == -1) {
            binding.ctvMus1.setChecked(true);
        } else if (type == 0) {
            for (int i = 0; i < 7; i++) {
                ctvs[i].setChecked(false);
            }
        } else {
            ctvs[type - 1].setChecked(true);
        }
        binding.tvStartDate.setText(startDate);
        binding.tvEndDate.setText(endDate);
    }

    private void confirm() {
        // Only reports the current filter; the dialog stays open until the caller or the user
        // closes it.
        listener.onPick(type, startDate, endDate);
    }

    private void reset() {
        CheckedTextView[] ctvs = {binding.ctv1, binding.ctv2, binding.ctv3, binding.ctv4,
                binding.ctv5, binding.ctv6, binding.ctvMus1};
        // Clears the views and the fields but does not notify the listener, so the caller sees the
        // cleared filter only after a later confirm.
        for (int i = 0; i < 7; i++) {
            ctvs[i].setChecked(false);
        }
        type = 0;
        startDate = "";
        endDate = "";
        binding.tvStartDate.setText(startDate);
        binding.tvEndDate.setText(endDate);
    }

    private void pickStartDate() {
        // Changes the process default locale before the calendar and picker are created, so both
        // are built under that locale.
        Locale.setDefault(Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, hence month + 1. URLEncoder leaves digits and
                // hyphens as they are, so the stored text is plain year-month-day.
                startDate = URLEncoder.encode(year + "-" + (month + 1) + "-" + dayOfMonth);
                binding.tvStartDate.setText(startDate);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        // Caps the picker at the current moment, so no future date can be chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    private void pickEndDate() {
        Locale.setDefault(Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Same format and same cap as the start date; the two pickers are independent and
                // neither limits the other.
                endDate = URLEncoder.encode(year + "-" + (month + 1) + "-" + dayOfMonth);
                binding.tvEndDate.setText(endDate);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Unchecks all seven views so that only one is checked, then maps the view index to the type
     * code. Indexes 0 to 5 become 1 to 6, so clicking ctv_4 gives selectType(3) and type 4, while
     * index 6 (ctvMus1) becomes -1.
     */
    private void selectType(int index) {
        CheckedTextView[] ctvs = {binding.ctv1, binding.ctv2, binding.ctv3, binding.ctv4,
                binding.ctv5, binding.ctv6, binding.ctvMus1};
        for (int i = 0; i < 7; i++) {
            ctvs[i].setChecked(false);
        }
        ctvs[index].setChecked(true);
        if (index == 6) {
            type = -1;
        } else {
            type = index + 1;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                confirm();
                break;
            case R.id.btn_reset:
                reset();
                break;
            case R.id.tv_end_date:
                pickEndDate();
                break;
            case R.id.tv_start_date:
                pickStartDate();
                break;
            // Both backdrop views close the dialog without reporting a pick; dismissal still
            // reaches onDismiss below.
            case R.id.view_empty:
            case R.id.view_top:
                dismiss();
                break;
            case R.id.ctv_1:
                selectType(0);
                break;
            case R.id.ctv_2:
                selectType(1);
                break;
            case R.id.ctv_3:
                selectType(2);
                break;
            case R.id.ctv_4:
                selectType(3);
                break;
            case R.id.ctv_5:
                selectType(4);
                break;
            case R.id.ctv_6:
                selectType(5);
                break;
            case R.id.ctv_mus_1:
                selectType(6);
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener is told first, then the fragment finishes its own dismissal.
        listener.onDismiss();
        super.onDismiss(dialog);
    }

    public void setIPickTypeAndDate(IFilterListener listener) {
        this.listener = listener;
    }

    /**
     * Builds calendar constraints running from a fixed start day up to the present moment, with a
     * RangeValidator over the same two bounds.
     */
    private CalendarConstraints.Builder limitRange() {
        CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
        // Create a range validator.
        // 设置日历可操作的区域
        Calendar calendarStart = Calendar.getInstance();
        Calendar calendarEnd = Calendar.getInstance();
        //获取某年某天
        calendarStart.set(2016, 0, 0);
        long minDate = calendarStart.getTimeInMillis();
        long maxDate = calendarEnd.getTimeInMillis();
        constraintsBuilder.setStart(minDate);
        constraintsBuilder.setEnd(maxDate);
        constraintsBuilder.setValidator(
                new RangeValidator(
                        minDate, maxDate)
        );
        return constraintsBuilder;
    }

    /**
     * Parcelable because CalendarConstraints keeps its validator in a parcel when the picker's
     * state is saved.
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
            // Both bounds are inclusive, so the first and last allowed instants are both valid.
            return minDate <= date && maxDate >= date;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes minDate and then maxDate; the Parcel constructor must read them back in this
            // same order.
            dest.writeLong(this.minDate);
            dest.writeLong(this.maxDate);
        }

        protected RangeValidator(Parcel in) {
            this.minDate = in.readLong();
            this.maxDate = in.readLong();
        }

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

    /**
     * onPick receives the type code described above together with the two date strings, and
     * onDismiss runs on every dismissal.
     */
    public interface IFilterListener {
        void onPick(int type, String start, String end);

        void onDismiss();
    }

}
