/* Stand-in for the unpublished workflow-engine fork's API (org.activiti.engine.spi). */
package org.activiti.engine.spi.ui.bizextend;

public class BizExtendDescriptor {
	private final String key;
	private final String name;
	private final boolean visible;

	public BizExtendDescriptor(String key, String name, boolean visible) {
		this.key = key;
		this.name = name;
		this.visible = visible;
	}

	public String getKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	public boolean isVisible() {
		return visible;
	}

	@Override
	public String toString() {
		return key + " (" + name + (visible ? ", visible" : ", hidden") + ")";
	}
}
