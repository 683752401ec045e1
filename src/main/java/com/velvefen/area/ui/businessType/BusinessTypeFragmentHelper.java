/*
 * Builds the tab list for the service-type pager from a business_auth string, adding one fragment
 * tab for each of the characters 1, 2, 4 and 8 that it contains.
 */
package com.velvefen.area.ui.businessType;

import android.content.Context;

import com.velvefen.area.ui.drive.DriveFragment;
import com.velvefen.area.ui.helpBuy.HelpBuyFragment;
import com.velvefen.area.ui.sendOrder.SendOrderFragment;
import com.velvefen.area.ui.universalHelp.UniversalHelpFragment;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class BusinessTypeFragmentHelper {

    public static FragmentPagerItems.Creator getFragmentPagerCreator(Context context, String business_auth) {
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(context);
        // Each check is a plain substring test, run in fixed order. For example, "1,4" yields
        // SendOrderFragment then UniversalHelpFragment, and a string with none of these digits
        // yields no tabs.
        if (business_auth.contains("1")) {
            creator.add("同城急送", SendOrderFragment.class);
        }
        if (business_auth.contains("2")) {
            creator.add("同城帮买", HelpBuyFragment.class);
        }

        if (business_auth.contains("4")) {
            creator.add("万能帮帮", UniversalHelpFragment.class);
        }
        if (business_auth.contains("8")) {
            creator.add("同城代驾", DriveFragment.class);
        }

        return creator;
    }

}
