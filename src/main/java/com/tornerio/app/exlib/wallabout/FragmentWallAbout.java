/*
 * Hosts the about screen of a wall: onCreateView inflates a fixed layout holding the basic-info
 * block and two empty containers, and setWallConfig then fills those containers with new section
 * views according to its flags. setWallConfig uses the containers found in onCreateView and
 * getActivity for contexts, so it works only after the view exists and while the fragment is
 * attached. The section fields point at the views from the latest setWallConfig call.
 */
package com.tornerio.app.exlib.wallabout;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tornerio.app.exlib.baseproperty.BasePropertySeparator;
import com.tornerio.app.phone.R;

public class FragmentWallAbout extends Fragment {

    public BaseWallAboutBasicInfo basic_info;
    public BaseWallAboutDescription description;
    public BaseWallAboutTags tags;
    public BaseWallAboutTime time;
    public BaseWallAboutLocation loc;
    LinearLayout section_about;
    LinearLayout section_timeloc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup vg, Bundle savedInstanceState) {
        // A null parent means the root's layout_* attributes are not applied here; the fragment
        // manager adds the returned view to the container.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_wall_about, null);

        basic_info = (BaseWallAboutBasicInfo) root.findViewById(R.id.fragment_wall_about_section_basic_info);
        section_about = (LinearLayout) root.findViewById(R.id.fragment_wall_about_section_about);
        section_timeloc = (LinearLayout) root.findViewById(R.id.fragment_wall_about_section_timeloc);

        return root;
    }

    public void setWallConfig (boolean description, boolean tags, boolean time, boolean endtime, boolean loc, boolean loc_address) {
        // Clearing first makes repeated calls replace the sections instead of stacking them; a
        // false flag leaves its field pointing at any earlier view, though that view is no longer
        // shown.
        section_about.removeAllViews();
        if (description || tags)
            section_about.setVisibility(View.VISIBLE);
        else
            section_about.setVisibility(View.GONE);

        if (description) {
            this.description = new BaseWallAboutDescription(getActivity());
            section_about.addView(this.description);
        }
        if (tags) {
            this.tags = new BaseWallAboutTags(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 24dp top margin in pixels, truncated by the cast: density 2.0 gives 48, density 1.33
            // gives 31.
            lp.setMargins(0, (int)(getActivity().getResources().getDisplayMetrics().density*24), 0, 0);
            this.tags.setLayoutParams(lp);
            section_about.addView(this.tags);
        }

        section_timeloc.removeAllViews();
        if (time || loc)
            section_timeloc.setVisibility(View.VISIBLE);
        else
            section_timeloc.setVisibility(View.GONE);
        if (time) {
            this.time = new BaseWallAboutTime(getActivity());
            // endtime only matters when time is true; a false value leaves the end-time views as
            // the layout defines them.
            if (endtime) {
                this.time.setHaveEndTime(true);
            }
            section_timeloc.addView(this.time);
        }
        if (loc) {
            // A separator goes in only when both time and loc are true; its 18dp insets become
            // 27px at density 1.5.
            if (time) {
                BasePropertySeparator sep = new BasePropertySeparator(getActivity());
                float d = getActivity().getResources().getDisplayMetrics().density;
                sep.setSeparatorInsets((int)(18*d), (int)(18*d));
                section_timeloc.addView(sep);
            }
            this.loc = new BaseWallAboutLocation(getActivity());
            if (loc_address) {
                this.loc.setHaveAddress(true);
            }
            // MapView needs its lifecycle calls forwarded before it shows a map; no saved state is
            // passed to onCreate.
            this.loc.map_view.onCreate(null);
            this.loc.map_view.onResume();
            section_timeloc.addView(this.loc);
        }
    }

}
