/*
 * Declares task listener "task-listener-1", mapping each method through its annotation to one task
 * event, from start and end through assignment and claiming to the back, redo, withdraw and
 * confirm actions. Each handler takes only the ExecutionContext, so any data an implementation
 * needs must come from that context.
 */
package com.selrotra.platform.activiti.annotation;

import org.activiti.engine.spi.execution.annotation.event.TaskEvent;
import org.activiti.engine.spi.execution.annotation.event.TaskEventType;
import org.activiti.engine.spi.execution.annotation.event.TaskListener;
import org.activiti.engine.spi.execution.core.ExecutionContext;

/**
 * @Description 测试监听接口
 */
@TaskListener(id = "task-listener-1", description = "任务事件监听测试接口")
public interface TaskListenerService {

	@TaskEvent(value = TaskEventType.START, description = "监听开始事件")
	void start(ExecutionContext ec);

	@TaskEvent(value = TaskEventType.END, description = "监听事结束件")
	void end(ExecutionContext ec);

	@TaskEvent(value = TaskEventType.ACTIVATE, description = "监听激活事件")
	void activate(ExecutionContext ec);

	/**
	 * The description ties ASSIGN to setting the person responsible for a user task, which is a
	 * separate event from a user claiming it through CLAIM.
	 */
	@TaskEvent(value = TaskEventType.ASSIGN, description = "监听用户任务设置办理人事件")
	void assign(ExecutionContext ec);

	@TaskEvent(value = TaskEventType.UNCLAIM, description = "监听任务拒绝领取事件")
	void unclaim(ExecutionContext ec);

	@TaskEvent(value = TaskEventType.CLAIM, description = "监听任务领取事件")
	void claim(ExecutionContext ec);

	@TaskEvent(value = TaskEventType.BACK, description = "监听回退事件")
	void back(ExecutionContext ec);

	@TaskEvent(value = TaskEventType.REDO, description = "监听重做事件")
	void redo(ExecutionContext ec);

	@TaskEvent(value = TaskEventType.WITHDRAW, description = "监听收回事件")
	void withdraw(ExecutionContext ec);

	@TaskEvent(value = TaskEventType.CONFIRM, description = "监听确认事件")
	void confirm(ExecutionContext ec);
}
