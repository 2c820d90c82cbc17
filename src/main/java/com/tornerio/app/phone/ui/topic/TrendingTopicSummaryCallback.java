/*
 * Called by the topic summary screen so its host can open the topic's full wall list.
 */
package com.tornerio.app.phone.ui.topic;

import com.tornerio.app.core.models.Topic;

public interface TrendingTopicSummaryCallback {
    void onTopicSelected(Topic topic);
}
