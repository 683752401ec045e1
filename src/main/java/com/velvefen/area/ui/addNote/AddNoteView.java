/*
 * Callbacks the note presenter uses to refresh the picture grid and open the image viewer.
 */
package com.velvefen.area.ui.addNote;

import com.velvefen.area.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface AddNoteView extends BaseView {
    void setPics(List<String> picUrls);
    void openImageBrowser(ArrayList<String> list, int position);
}
