/*
 * Stand-in for the host side of the unpublished workflow-engine fork (org.activiti.engine.spi): does with the
 * providers of a Spring context what the engine would do with them.
 */
package org.activiti.engine.spi.runner;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.activiti.engine.spi.execution.annotation.service.ServiceTask;
import org.activiti.engine.spi.execution.annotation.service.ServiceTaskMethod;
import org.activiti.engine.spi.identity.IdentityEnum;
import org.activiti.engine.spi.identity.OMService;
import org.activiti.engine.spi.identity.Participator;
import org.activiti.engine.spi.ui.UIService;
import org.activiti.engine.spi.ui.bizextend.BizExtendDescriptor;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.util.ClassUtils;
import org.springframework.util.ReflectionUtils;

public class EngineRunner {
	private final ApplicationContext context;

	public EngineRunner(ApplicationContext context) {
		this.context = context;
	}

	/** Participant of the given user id, per OMService bean name. */
	public Map<String, Participator> participants(String userId) {
		Map<String, Participator> result = new LinkedHashMap<>();
		context.getBeansOfType(OMService.class).forEach((name, om) -> result.put(name, om.getParticipatorInfo(userId, IdentityEnum.USER)));
		return result;
	}

	/** Business-extension descriptors, per UIService bean name. */
	public Map<String, List<BizExtendDescriptor>> descriptors() {
		Map<String, List<BizExtendDescriptor>> result = new LinkedHashMap<>();
		context.getBeansOfType(UIService.class).forEach((name, ui) -> result.put(name, ui.getBizExtendDescriptor()));
		return result;
	}

	/** Calls the @ServiceTaskMethod of the interface carrying @ServiceTask(id) on the bean implementing it. */
	public void runServiceTask(String id) {
		for (Object bean : context.getBeansWithAnnotation(ServiceTask.class).values()) {
			for (Class<?> type : ClassUtils.getAllInterfacesForClassAsSet(bean.getClass())) {
				ServiceTask task = type.getAnnotation(ServiceTask.class);
				if (task != null && task.id().equals(id)) {
					for (Method method : type.getMethods()) {
						if (method.isAnnotationPresent(ServiceTaskMethod.class)) {
							ReflectionUtils.invokeMethod(method, bean);
							return;
						}
					}
				}
			}
		}
		throw new IllegalArgumentException("No service task: " + id);
	}

	/** Arguments: Spring XML location, user id, service task id. */
	public static void main(String[] args) {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(args[0])) {
			EngineRunner runner = new EngineRunner(context);
			runner.participants(args[1]).forEach((name, p) -> System.out.println("participant " + name + ": " + p));
			runner.descriptors().forEach((name, d) -> System.out.println("descriptors " + name + ": " + d));
			System.out.println("service task " + args[2] + ":");
			runner.runServiceTask(args[2]);
		}
	}
}
