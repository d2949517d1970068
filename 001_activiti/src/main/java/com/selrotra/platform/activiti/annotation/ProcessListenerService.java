/*
 * Declares a process listener with id "process-listener-1" whose methods are each bound, by their
 * annotation, to one process event: start, suspend, activate and end. Every method receives the
 * ExecutionContext of its event, and an implementing class supplies the behaviour.
 */
package com.selrotra.platform.activiti.annotation;

import org.activiti.engine.spi.execution.annotation.event.ProcessEvent;
import org.activiti.engine.spi.execution.annotation.event.ProcessEventType;
import org.activiti.engine.spi.execution.annotation.event.ProcessListener;
import org.activiti.engine.spi.execution.core.ExecutionContext;

/**
 * @Description 查看方法看到方法上的注解的所有的event事件，用来对应到子类接口中的实现方法
 */
@ProcessListener(id = "process-listener-1", description = "流程事件监听")
public interface ProcessListenerService {

	@ProcessEvent(value = ProcessEventType.START, description = "测试流程开始方法")
	void start(ExecutionContext ec);

	@ProcessEvent(ProcessEventType.SUSPEND)
	void supspend(ExecutionContext ec);

	@ProcessEvent(ProcessEventType.ACTIVATE)
	void activate(ExecutionContext ec);

	@ProcessEvent(value = ProcessEventType.END, description = "测试流程结束监听")
	void end(ExecutionContext ec);

}
