/*
 * Called by the topic grid when a topic is tapped, so the host shows its summary.
 */
package com.tornerio.app.phone.ui.topic;

import com.tornerio.app.core.models.Topic;

public interface TrendingTopicsCallback {
    void onTrendingTopicSelected(Topic topic);
}
