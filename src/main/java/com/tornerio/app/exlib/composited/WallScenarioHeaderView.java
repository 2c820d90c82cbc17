/*
 * Header showing a scenario title, which also holds a separate category and title pair for callers
 * to read back.
 */
package com.tornerio.app.exlib.composited;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tornerio.app.exlib.CustomizedFrameComponent;
import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;

public class WallScenarioHeaderView extends CustomizedFrameComponent {

    private static final String TAG = ELibsLog.getLogTag(WallScenarioHeaderView.class);

    TextView scenarioText;
    String scenarioTitle;
    String scenarioCategory;

    public WallScenarioHeaderView(Context context) {
        super(context);
    }

    @Override
    protected void applyAttributes(AttributeSet attrs, int defStyle) {
    }

    @Override
    protected int getLayout() {
        return LayoutRes.item_wall_scenario_header;
    }

    @Override
    protected void setupViews() {
        scenarioText = (TextView) findViewById(ResourceIds.id_wall_scenario_view_scenario);
    }

    /**
     * Only updates the text on screen; getScenarioTitle still returns whatever setScenario stored.
     */
    public void setScenarioTitle(String title) {
        scenarioText.setText(title);
    }

    /**
     * Only stores the pair and does not touch scenarioText, so call setScenarioTitle to show the
     * title. The getters return null until this runs.
     */
    public void setScenario(String category, String title) {
        scenarioCategory = category;
        scenarioTitle = title;
    }


    public String getScenarioCategory() {
        return scenarioCategory;
    }

    public String getScenarioTitle() {
        return scenarioTitle;
    }
}
