/* Stand-in for the unpublished workflow-engine fork's API (org.activiti.engine.spi). */
package org.activiti.engine.spi.identity;

public enum IdentityEnum {
	USER
}
