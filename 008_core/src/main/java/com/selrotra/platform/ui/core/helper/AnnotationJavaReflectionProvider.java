package com.selrotra.platform.ui.core.helper;

import com.thoughtworks.xstream.converters.reflection.PureJavaReflectionProvider;

/**
 * Creates the model objects through their no-arg constructors, so field defaults hold for the
 * attributes a page file leaves out.
 */
public class AnnotationJavaReflectionProvider extends PureJavaReflectionProvider {

	/**
	 * Leaves out a field hidden by a subclass field of the same name; the subclass field is the
	 * one that the getters and setters use.
	 */
	@Override
	public void visitSerializableFields(Object object, Visitor visitor) {
		// Only fields declared in the class that the lookup resolves for the name reach the
		// visitor. A same-named field in a superclass is never read or written.
		super.visitSerializableFields(object, (name, type, definedIn, value) -> {
			if (getField(object.getClass(), name).getDeclaringClass() == definedIn) {
				visitor.visit(name, type, definedIn, value);
			}
		});
	}
}
