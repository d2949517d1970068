/*
 * Lets an enclosing tag hold the event list that nested event tags add to.
 */
package com.selrotra.platform.ui.tags.event;

import com.selrotra.platform.ui.domain.UIEvent;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;

public interface EventContainer {
	UIBaseMapList<UIEvent> getEvents();
	void setEvents(UIBaseMapList<UIEvent> events);
}
