/*
 * Binds the views of the mtrl_picker_header_fullscreen layout after that layout has been inflated
 * straight into a caller-supplied parent. Because the content is attached, bind searches the
 * parent, and the parent becomes the stored root. Unlike the other bindings, there is no inflate
 * overload that works without a parent. A missing child is reported by id in a
 * NullPointerException.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.velvefen.area.R;

public final class MtrlPickerHeaderFullscreenBinding implements ViewBinding {
  /**
   * Whatever view was passed to bind. After inflate this is the parent container, not a view
   * created from the layout, so getRoot returns that container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextView mtrlPickerHeaderSelectionText;

  @NonNull
  public final LinearLayout mtrlPickerHeaderTitleAndSelection;

  @NonNull
  public final TextView mtrlPickerTitleText;

  private MtrlPickerHeaderFullscreenBinding(@NonNull View rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton confirmButton,
      @NonNull TextView mtrlPickerHeaderSelectionText,
      @NonNull LinearLayout mtrlPickerHeaderTitleAndSelection,
      @NonNull TextView mtrlPickerTitleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.mtrlPickerHeaderSelectionText = mtrlPickerHeaderSelectionText;
    this.mtrlPickerHeaderTitleAndSelection = mtrlPickerHeaderTitleAndSelection;
    this.mtrlPickerTitleText = mtrlPickerTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MtrlPickerHeaderFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the content is added directly into it; null is rejected with a
    // NullPointerException naming the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent. Its return value is not used,
    // because the search below runs on parent itself.
    inflater.inflate(R.layout.mtrl_picker_header_fullscreen, parent);
    // bind searches the whole parent, so a view already in parent that shares one of these ids can
    // be found in place of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static MtrlPickerHeaderFullscreenBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so that, after a break, the report names the one that
    // failed.
    int id;
    missingId: {
      id = R.id.cancel_button;
      MaterialButton cancelButton = (MaterialButton) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      MaterialButton confirmButton = (MaterialButton) rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.mtrl_picker_header_selection_text;
      TextView mtrlPickerHeaderSelectionText = (TextView) rootView.findViewById(id);
      if (mtrlPickerHeaderSelectionText == null) {
        break missingId;
      }

      id = R.id.mtrl_picker_header_title_and_selection;
      LinearLayout mtrlPickerHeaderTitleAndSelection = (LinearLayout) rootView.findViewById(id);
      if (mtrlPickerHeaderTitleAndSelection == null) {
        break missingId;
      }

      id = R.id.mtrl_picker_title_text;
      TextView mtrlPickerTitleText = (TextView) rootView.findViewById(id);
      if (mtrlPickerTitleText == null) {
        break missingId;
      }

      // The root is stored without a cast, so any View type is accepted as root.
      return new MtrlPickerHeaderFullscreenBinding(rootView, cancelButton, confirmButton,
          mtrlPickerHeaderSelectionText, mtrlPickerHeaderTitleAndSelection, mtrlPickerTitleText);
    }
    // For example, if confirm_button is absent, cancel_button passes, id stays
    // R.id.confirm_button, and the three ids after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
