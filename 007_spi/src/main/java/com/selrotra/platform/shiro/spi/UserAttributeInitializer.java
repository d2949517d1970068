/*
 * Declares a contract that returns a map of attribute values keyed by name for a username.
 */
package com.selrotra.platform.shiro.spi;

import java.util.Map;

public interface UserAttributeInitializer {

    String REFERENCE_BEAN_NAME = "com.selrotra.platform.reference.shiro.spi.UserAttributeInitializer";

    Map<String, Object> getUserAttributes(String username);

}
