/*
 * Collects a star score and a text comment and passes both to a listener on submit. The text
 * field's watcher copies each change into content. The four phrase views append their text into
 * that field, so phrases reach content through the watcher. The five star views get their click
 * handlers 500ms after fetchData, and setScore lights the stars up to the tapped one. When a
 * listener is set, submit does not dismiss, so the dialog stays open unless the listener closes
 * it.
 */
package com.velvefen.area.ui.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.common.collect.Lists;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseDialogFragment;
import com.velvefen.area.databinding.DriveEvaluateDialogBinding;
import com.velvefen.area.listener.AfterTextChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 司机评价弹窗
 */
public class DriveEvaluateDialog extends BaseDialogFragment<DriveEvaluateDialogBinding> implements View.OnClickListener {

    private List<ImageView> scores=new ArrayList<>();
    /**
     * Starts at 5 and is sent unchanged if no star is tapped.
     */
    private int score = 5;
    private String content = "";
    private IDriveEvaluate listener;


    public static DriveEvaluateDialog newInstance(Bundle bundle) {
        DriveEvaluateDialog dialog = new DriveEvaluateDialog();
        dialog.setArguments(bundle);
        return dialog;
    }
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applied in onCreate so the full-screen style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen);
    }

    @Override
    protected DriveEvaluateDialogBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DriveEvaluateDialogBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initVariables() {
        binding.btnClose.setOnClickListener(this);
        binding.tvContent1.setOnClickListener(this);
        binding.tvContent2.setOnClickListener(this);
        binding.tvContent3.setOnClickListener(this);
        binding.tvContent4.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);
        binding.etContent.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged( Editable s) {
                content=s.toString();
            }
        });
    }

    @Override
    protected void fetchData() {
        // Until this runs, the list is empty and star taps do nothing; the Handler is bound to the
        // calling thread's looper.
        new Handler().postDelayed(() -> {
            scores = Lists.newArrayList(
                    binding.ivScore1,
                    binding.ivScore2,
                    binding.ivScore3,
                    binding.ivScore4,
                    binding.ivScore5
            );
            for(int i=0;i<scores.size();i++){
                // A copy of i, since the lambda can capture only an effectively final local.
                int finalI = i;
                scores.get(i).setOnClickListener(view -> setScore(finalI));
            }
        }, 500);
    }

    /**
     * Example: tapping the third star gives index 2. That lights stars 0 to 2, dims 3 and 4, and
     * sets score to 3; the loops assume exactly five stars.
     */
    private void setScore(int index){
        for(int i=0;i<index+1;i++){
            scores.get(i).setImageResource(R.drawable.score_on);
        }

        for(int i=4;i>index;i--){
            scores.get(i).setImageResource(R.drawable.score_off);
        }

        score=index+1;
    }

    private void submit(){
        if (listener == null) {
            // Restored by the system without its listener: closing lets the page open a wired one.
            dismiss();
            return;
        }
        listener.onSubmit(score,content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.tv_content1:
               // Appended with no separator; the watcher then updates content.
               binding.etContent.append(binding.tvContent1.getText().toString());
                break;
            case R.id.tv_content2:
                binding.etContent.append(binding.tvContent2.getText().toString());
                break;
            case R.id.tv_content3:
                binding.etContent.append(binding.tvContent3.getText().toString());
                break;
            case R.id.tv_content4:
                binding.etContent.append(binding.tvContent4.getText().toString());
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    public void setIDriveEvaluate(IDriveEvaluate listener){
        this.listener=listener;
    }

    public interface IDriveEvaluate{
        void onSubmit(int score,String content);
    }
}
