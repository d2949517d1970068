/* Stand-in for the unpublished workflow-engine fork's API (org.activiti.engine.spi). */
package org.activiti.engine.spi.execution.annotation.event;

public enum TaskEventType {
	START, END, ACTIVATE, ASSIGN, UNCLAIM, CLAIM, BACK, REDO, WITHDRAW, CONFIRM
}
