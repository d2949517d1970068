/*
 * Declares the service task with id "testService"; its single no-argument method is the one the
 * annotation marks to execute.
 */
package com.selrotra.platform.activiti.annotation;

import org.activiti.engine.spi.execution.annotation.service.ServiceTask;
import org.activiti.engine.spi.execution.annotation.service.ServiceTaskMethod;

/**
 * @Description 注解，serviceTask标识，方法标识
 */
@ServiceTask(id = "testService", description = "服务任务执行接口")
public interface IServicesTask {

    @ServiceTaskMethod
    public void exe();


}
