/*
 * Loads the Spring context from activiti-providers.xml once for the class and checks what
 * EngineRunner gathers from it: one participant per OM service bean for a given user, and one
 * descriptor list per UI service bean, each keyed by bean name. It also checks the text printed by
 * EngineRunner.main and App.main. The loops walk the expected arrays with one index in step with
 * the map values, so the maps must iterate in the asserted key order.
 */
package com.selrotra.platform.activiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import org.activiti.engine.spi.identity.IdentityEnum;
import org.activiti.engine.spi.identity.Participator;
import org.activiti.engine.spi.runner.EngineRunner;
import org.activiti.engine.spi.ui.bizextend.BizExtendDescriptor;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The providers declared in activiti-providers.xml, run by the engine runner the way the engine would.
 */
public class ActivitiProvidersTest {

	/**
	 * Shared by all tests, opened before the first test and closed after the last.
	 */
	private static ClassPathXmlApplicationContext context;

	@BeforeClass
	public static void open() {
		context = new ClassPathXmlApplicationContext("activiti-providers.xml");
	}

	@AfterClass
	public static void close() {
		context.close();
	}

	/**
	 * Swaps System.out for a buffer while run executes and restores the old stream in finally, so
	 * a throwing run still leaves stdout in place; returns what was printed, decoded with the
	 * platform charset.
	 */
	private static String stdout(Runnable run) {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush makes each println reach the buffer before it is read.
		System.setOut(new PrintStream(out, true));
		try {
			run.run();
		} finally {
			System.setOut(old);
		}
		return out.toString();
	}

	@Test
	public void participantThroughEachOMService() {
		Map<String, Participator> found = new EngineRunner(context).participants("someone");
		// Key order here fixes the order of the ids below, e.g. the second value must have id and
		// name "Component".
		assertEquals("[appFrameOMService, componentOMService, taskOMService]", found.keySet().toString());
		String[] ids = {"AppFrame", "Component", "Task"};
		int i = 0;
		for (Participator p : found.values()) {
			assertEquals(ids[i], p.getId());
			assertEquals(ids[i++], p.getName());
			assertEquals(IdentityEnum.USER, p.getType());
		}
	}

	@Test
	public void descriptorsOfEachUIService() {
		Map<String, List<BizExtendDescriptor>> found = new EngineRunner(context).descriptors();
		assertEquals("[appFrameUIService, componentUIService, taskUIService]", found.keySet().toString());
		String[] keys = {"AppFrame", "Component", "Task"};
		int i = 0;
		for (List<BizExtendDescriptor> list : found.values()) {
			assertEquals(1, list.size());
			assertEquals(keys[i], list.get(0).getKey());
			assertEquals(keys[i++], list.get(0).getName());
			assertTrue(list.get(0).isVisible());
		}
	}

	@Test
	public void serviceTaskRunsByIdFromMain() {
		// Arguments are the context file, the participant and the service task id; only the end of
		// the output is checked, so earlier lines that main prints do not matter.
		String out = stdout(() -> EngineRunner.main(new String[] {"activiti-providers.xml", "someone", "testService"}));
		assertTrue(out, out.endsWith("service task testService:" + System.lineSeparator() + "ServicesTaskImpl execution" + System.lineSeparator()));
	}

	@Test
	public void appPrintsGreeting() {
		assertEquals("Hello World!" + System.lineSeparator(), stdout(() -> App.main(new String[0])));
	}
}
