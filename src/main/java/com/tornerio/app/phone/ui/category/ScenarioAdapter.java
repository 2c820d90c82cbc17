/*
 * Renders each category as a row showing its title, with a divider under every row except the
 * last.
 */
package com.tornerio.app.phone.ui.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tornerio.app.core.models.Category;
import com.tornerio.app.phone.R;

import java.util.List;

class ScenarioAdapter extends ArrayAdapter<Category> {

    final CategoriesFragment fragment;

    private List<Category> scenarios;
    private int layoutId;

    public ScenarioAdapter(CategoriesFragment fragment, Context context, int layoutResourceId, List objects) {
        super(context, layoutResourceId, objects);

        this.fragment = fragment;

        scenarios = objects;
        layoutId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is not reused, so a divider hidden
        // on the last row never carries over to another row.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);

        TextView title = (TextView) view.findViewById(R.id.id_wall_scenario_view_scenario);
        View divider = view.findViewById(R.id.id_wall_scenario_view_scenario_divider);

        title.setText(scenarios.get(position).title);

        // With five categories, only position 4 loses its divider; the list footer is not part of
        // this adapter.
        if (position == scenarios.size() - 1)
            divider.setVisibility(View.GONE);

        return view;
    }
}
