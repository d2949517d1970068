/* Stand-in for the unpublished workflow-engine fork's API (org.activiti.engine.spi). */
package org.activiti.engine.spi.execution.core;

public interface ExecutionContext {
}
