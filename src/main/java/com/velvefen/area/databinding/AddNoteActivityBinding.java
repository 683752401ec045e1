/*
 * Holds typed references to the add_note_activity views: a back button, a clear button, a note
 * text field, a MyGridView, a header RelativeLayout and three TextViews. inflate builds the view
 * tree and hands it to bind, which looks up all eight views by id in a fixed order. Lookup stops
 * at the first absent view and throws with its resource name. The private constructor runs only
 * when all eight are found, so every public field of an instance is non-null.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.velvefen.area.R;
import com.velvefen.area.view.MyGridView;

public final class AddNoteActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnClear;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final MyGridView gvPic;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWordCount;

  private AddNoteActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnClear, @NonNull EditText etNote, @NonNull MyGridView gvPic,
      @NonNull RelativeLayout rlHead, @NonNull TextView tvConfirm, @NonNull TextView tvTitle,
      @NonNull TextView tvWordCount) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.etNote = etNote;
    this.gvPic = gvPic;
    this.rlHead = rlHead;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.tvWordCount = tvWordCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNoteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNoteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies the root's layout params, but the inflater never attaches.
    // Attaching happens only through addView, so attachToParent true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.add_note_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNoteActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Each check breaks to the code after this block with id set. For example, if both btn_back
    // and et_note are absent, btn_back is checked first, so the exception names only btn_back.
    missingId: {
      ImageButton btnBack = rootView.findViewById(R.id.btn_back);
      if (btnBack == null) {
        id = R.id.btn_back;
        break missingId;
      }

      MaterialButton btnClear = rootView.findViewById(R.id.btn_clear);
      if (btnClear == null) {
        id = R.id.btn_clear;
        break missingId;
      }

      EditText etNote = rootView.findViewById(R.id.et_note);
      if (etNote == null) {
        id = R.id.et_note;
        break missingId;
      }

      MyGridView gvPic = rootView.findViewById(R.id.gv_pic);
      if (gvPic == null) {
        id = R.id.gv_pic;
        break missingId;
      }

      RelativeLayout rlHead = rootView.findViewById(R.id.rl_head);
      if (rlHead == null) {
        id = R.id.rl_head;
        break missingId;
      }

      TextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
      if (tvConfirm == null) {
        id = R.id.tv_confirm;
        break missingId;
      }

      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      TextView tvWordCount = rootView.findViewById(R.id.tv_word_count);
      if (tvWordCount == null) {
        id = R.id.tv_word_count;
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root cast assumes a LinearLayout root.
      return new AddNoteActivityBinding((LinearLayout) rootView, btnBack, btnClear, etNote, gvPic,
          rlHead, tvConfirm, tvTitle, tvWordCount);
    }
    // getResourceName returns the full package:type/entry form, so a missing tv_word_count is
    // reported by its qualified id name. An id the resources do not know would throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
