/* Stand-in for the unpublished workflow-engine fork's API (org.activiti.engine.spi). */
package org.activiti.engine.spi.execution.annotation.event;

public enum ProcessEventType {
	START, SUSPEND, ACTIVATE, END
}
