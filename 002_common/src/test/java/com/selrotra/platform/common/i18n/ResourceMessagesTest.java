/*
 * Checks that platform properties read from several files resolve with later files overriding
 * earlier ones, and that ResourceMessages answers in the locale set by the platform properties. It
 * also checks that message arguments fill placeholders in the order given, and that an unknown key
 * or a locale without a message file gives null instead of an exception.
 */
package com.selrotra.platform.common.i18n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selrotra.platform.common.EnvironmentHolder;
import com.selrotra.platform.common.config.PlatformPropertiesConfigurer;

import java.util.Locale;

import org.junit.Test;

public class ResourceMessagesTest {

	/** Later property files win; messages follow selrotra.platform.locale (en_US). */
	@Test
	public void propertiesOverrideInOrderAndMessagesFollowLocaleSetting() {
		assertEquals("selrotra", PlatformPropertiesConfigurer.getProperty("order.selrotra"));
		assertEquals("application", PlatformPropertiesConfigurer.getProperty("order.application"));
		assertEquals("profile", EnvironmentHolder.getProperty("order.profile"));

		assertEquals("Hello", ResourceMessages.getI18nMessage("greeting"));
		assertEquals("Tom, welcome to Selrotra!", ResourceMessages.getI18nMessage("welcome", "Tom", "Selrotra"));
		assertNull(ResourceMessages.getI18nMessage("no.such.key"));
	}

	/** No file for the locale, no message. */
	@Test
	public void localeWithoutFileGivesNoMessage() {
		assertNull(ResourceMessages.getI18nMessage("greeting", Locale.FRANCE));
	}
}
