package com.selrotra.platform.ui.core.helper;

import com.thoughtworks.xstream.converters.reflection.PureJavaReflectionProvider;

/**
 * Creates the model objects through their no-arg constructors, so field defaults hold for the
 * attributes a page file leaves out.
 */
public class AnnotationJavaReflectionProvider extends PureJavaReflectionProvider {
}
