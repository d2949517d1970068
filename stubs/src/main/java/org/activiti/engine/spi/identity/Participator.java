/* Stand-in for the unpublished workflow-engine fork's API (org.activiti.engine.spi). */
package org.activiti.engine.spi.identity;

public class Participator {
	private final String id;
	private final String name;
	private final IdentityEnum type;
	private final String parentId;

	public Participator(String id, String name, IdentityEnum type, String parentId) {
		this.id = id;
		this.name = name;
		this.type = type;
		this.parentId = parentId;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public IdentityEnum getType() {
		return type;
	}

	@Override
	public String toString() {
		return id + " (" + name + ", " + type + (parentId == null ? "" : ", parent " + parentId) + ")";
	}
}
