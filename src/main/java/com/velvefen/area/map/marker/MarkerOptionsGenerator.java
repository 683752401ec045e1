/*
 * Builds AMap marker options whose icon is a bitmap drawn from an inflated layout holding an image
 * and optional title text. Each method inflates a fresh view from the stored context, fills or
 * hides its title views, sets the image resource, renders the view into a bitmap descriptor and
 * anchors it at bottom centre, so the bottom middle of the image sits on the marker position.
 */
package com.velvefen.area.map.marker;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MarkerOptions;
import com.velvefen.area.R;

public class MarkerOptionsGenerator {

  private Context mContext;

  public MarkerOptionsGenerator(Context context) {
    mContext = context;
  }

  /**
   * Icon-only form of the white layout: the title view is always hidden, whatever the layout sets.
   */
  public MarkerOptions generatorIcon(int iconResId) {
    View view = LayoutInflater.from(mContext).inflate(R.layout.layout_bg_white__marker, null);
    view.findViewById(R.id.tv_title).setVisibility(View.GONE);
    ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(iconResId);
    // fromView draws the view as it is now, so every text and visibility change has to happen
    // before this call to appear in the icon.
    BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
    return new MarkerOptions()
        .icon(descriptor)
        .anchor(0.5f, 1f);

  }

  /**
   * textColor must be a color resource id, not a color value, because it is resolved through
   * getResources().getColor; a null or empty title hides the title view and ignores textColor.
   */
  public MarkerOptions generatorBGWhite(String title, int textColor, int iconResId) {
    View view = LayoutInflater.from(mContext).inflate(R.layout.layout_bg_white__marker, null);
    if (!TextUtils.isEmpty(title)) {
      view.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
      ((TextView) view.findViewById(R.id.tv_title)).setText(title);
      ((TextView) view.findViewById(R.id.tv_title)).setTextColor(mContext.getResources().getColor(textColor));
    } else {
      view.findViewById(R.id.tv_title).setVisibility(View.GONE);
    }
    ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(iconResId);
    BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
    return new MarkerOptions()
        .icon(descriptor)
        .anchor(0.5f, 1f);

  }

  /**
   * Works like generatorBGWhite on the black-and-white layout, but leaves the text color as the
   * layout defines it.
   */
  public MarkerOptions generatorBlackWhite(String title, int iconResId) {
    View view = LayoutInflater.from(mContext).inflate(R.layout.layout_black_white_marker, null);
    if (!TextUtils.isEmpty(title)) {
      view.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
      ((TextView) view.findViewById(R.id.tv_title)).setText(title);
    } else {
      view.findViewById(R.id.tv_title).setVisibility(View.GONE);
    }
    ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(iconResId);
    BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
    return new MarkerOptions()
        .icon(descriptor)
        .anchor(0.5f, 1f);
  }

  /**
   * Both titles share one container that is shown if either is non-empty; both text views are then
   * set, so a null or empty title just shows as blank text beside the other.
   */
  public MarkerOptions generatorWhiteBlueBlack(String title1, String title2, int iconResId) {
    View view = LayoutInflater.from(mContext).inflate(R.layout.layout_white_blue_black_marker, null);
    if (!TextUtils.isEmpty(title1) || !TextUtils.isEmpty(title2)) {
      ((LinearLayout) view.findViewById(R.id.ll_title)).setVisibility(View.VISIBLE);
      ((TextView) view.findViewById(R.id.tv_title_1)).setText(title1);
      ((TextView) view.findViewById(R.id.tv_title_2)).setText(title2);
    } else {
      ((LinearLayout) view.findViewById(R.id.ll_title)).setVisibility(View.GONE);
    }
    ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(iconResId);
    BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
    return new MarkerOptions()
        .icon(descriptor)
        .anchor(0.5f, 1f);
  }
}
