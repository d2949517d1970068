package com.selrotra.platform.ui.tags;

import com.selrotra.platform.ui.core.interceptor.UIModelInterceptor;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.StringWriter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;
import javax.xml.parsers.DocumentBuilderFactory;

import org.springframework.beans.SimpleTypeConverter;
import org.springframework.mock.web.MockBodyContent;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.servlet.ModelAndView;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Runs tags as a JSP container does: a tag is found by its name in the TLD, each attribute must be declared there and is set
 * through the tag's bean property setter (java.beans, as Jasper does), and a buffered body gets its own BodyContent.
 */
public class TagTestSupport {

	public static final String TLD = "META-INF/selrotra-ui.tld";

	/** Tag name to {tag class name, declared attribute names}. */
	private static Map<String, Object[]> tags;

	public final MockServletContext servletContext = new MockServletContext();
	public final MockHttpServletRequest request = new MockHttpServletRequest(servletContext);
	public final MockHttpServletResponse response = new MockHttpServletResponse();
	/**
	 * BufferingPageContext's constructor reads servletContext, request and response. Fields
	 * initialise in declaration order, so this one must stay after them.
	 */
	public final PageContext pageContext = new BufferingPageContext();

	/** One tag of a page: its name, its attributes as name/value pairs, its body of nested nodes and text. */
	public static class Node {
		final String name;
		final String[] attrs;
		final List<Object> body = new ArrayList<Object>();
		/**
		 * Set by run, so a test can reach the handler instance after rendering.
		 */
		public Tag tag;

		Node(String name, String[] attrs) {
			this.name = name;
			this.attrs = attrs;
		}

		public Node add(Object... children) {
			body.addAll(Arrays.asList(children));
			return this;
		}
	}

	/**
	 * The attributes alternate name and value. An odd count fails in run when it reads the missing
	 * value.
	 */
	public static Node tag(String name, String... attrs) {
		return new Node(name, attrs);
	}

	/** Renders the nodes in order and returns the page's whole output so far. */
	public String render(Node... nodes) throws Exception {
		for (Node node : nodes) {
			run(node, null);
		}
		// The page context is never reset, so each render returns everything printed since this
		// object was made. Callers take a substring to see only the newest output.
		return ((MockPageContext) pageContext).getContentAsString();
	}

	/**
	 * The .ui flow: the real UIModelInterceptor loads the page of the view name, then the model becomes request attributes
	 * as a JSP view exposes it. Returns the view (the template JSP path).
	 */
	public String loadPage(String viewName, Object... model) throws Exception {
		ModelAndView mav = new ModelAndView(viewName);
		// The model is given as key/value pairs, in the same way as tag attributes.
		for (int i = 0; i < model.length; i += 2) {
			mav.addObject((String) model[i], model[i + 1]);
		}
		// The handler argument is not used here, so null is passed.
		new UIModelInterceptor().postHandle(request, response, null, mav);
		// This runs after postHandle so that whatever the interceptor put into the model is
		// exposed too.
		mav.getModel().forEach(request::setAttribute);
		return mav.getViewName();
	}

	/**
	 * The TLD is parsed once and the result cached for all instances, so this method is
	 * synchronized.
	 */
	public static synchronized Map<String, Object[]> tags() throws Exception {
		if (tags == null) {
			tags = new HashMap<String, Object[]>();
			NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(TagTestSupport.class.getClassLoader().getResourceAsStream(TLD)).getElementsByTagName("tag");
			for (int i = 0; i < list.getLength(); i++) {
				Element tag = (Element) list.item(i);
				Set<String> attrs = new HashSet<String>();
				NodeList attrList = tag.getElementsByTagName("attribute");
				for (int j = 0; j < attrList.getLength(); j++) {
					attrs.add(text((Element) attrList.item(j), "name"));
				}
				tags.put(text(tag, "name"), new Object[] { text(tag, "tag-class"), attrs });
			}
		}
		return tags;
	}

	private static String text(Element element, String child) {
		// This takes the first descendant with that name. A tag's own <name> must therefore come
		// before its <attribute> elements in the TLD, or an attribute name would be read instead.
		return element.getElementsByTagName(child).item(0).getTextContent().trim();
	}

	private void run(Node node, Tag parent) throws Exception {
		Object[] def = tags().get(node.name);
		if (def == null) {
			throw new IllegalArgumentException("No tag " + node.name + " in the TLD");
		}
		// A fresh handler is made for every node and never pooled. MenuTagsTest replays reuse by
		// hand.
		Tag tag = (Tag) Class.forName((String) def[0]).getConstructor().newInstance();
		node.tag = tag;
		tag.setPageContext(pageContext);
		tag.setParent(parent);
		for (int i = 0; i < node.attrs.length; i += 2) {
			String name = node.attrs[i];
			PropertyDescriptor pd = null;
			for (PropertyDescriptor p : Introspector.getBeanInfo(tag.getClass()).getPropertyDescriptors()) {
				if (p.getName().equals(name)) {
					pd = p;
				}
			}
			// An attribute needs both a TLD declaration and a setter. Either one alone is
			// rejected, as Jasper does.
			if (!((Set<?>) def[1]).contains(name) || pd == null || pd.getWriteMethod() == null) {
				throw new IllegalArgumentException("Tag " + node.name + " has no attribute " + name);
			}
			// The string value is converted to the setter's type, so "true" becomes a boolean and
			// "100" a number.
			pd.getWriteMethod().invoke(tag, new SimpleTypeConverter().convertIfNecessary(node.attrs[i + 1], pd.getPropertyType()));
		}
		int start = tag.doStartTag();
		if (start != Tag.SKIP_BODY) {
			// Only a BodyTag that asks for EVAL_BODY_BUFFERED gets a buffer. Otherwise the body
			// prints straight into the enclosing writer.
			boolean buffered = start == BodyTag.EVAL_BODY_BUFFERED && tag instanceof BodyTag;
			if (buffered) {
				((BodyTag) tag).setBodyContent(pageContext.pushBody());
				((BodyTag) tag).doInitBody();
			}
			for (Object child : node.body) {
				if (child instanceof Node) {
					run((Node) child, tag);
				} else {
					pageContext.getOut().print(child);
				}
			}
			// doAfterBody is called once and its result ignored, so a tag's body is never repeated
			// here.
			if (tag instanceof IterationTag) {
				((IterationTag) tag).doAfterBody();
			}
			if (buffered) {
				// The tag still holds its BodyContent, so doEndTag can read the body after the pop
				// and write to the enclosing writer.
				pageContext.popBody();
			}
		}
		tag.doEndTag();
	}

	/** A MockPageContext whose pushBody gives a real buffer, as a container's does. */
	private class BufferingPageContext extends MockPageContext {
		private final Deque<JspWriter> bodies = new ArrayDeque<JspWriter>();

		BufferingPageContext() {
			super(servletContext, request, response);
		}

		@Override
		public JspWriter getOut() {
			// The innermost pushed body receives output, so nested buffered tags each collect
			// their own body.
			return bodies.isEmpty() ? super.getOut() : bodies.peek();
		}

		@Override
		public BodyContent pushBody() {
			final StringWriter buffer = new StringWriter();
			// The body is backed by this buffer, so getString returns exactly what the body
			// printed.
			BodyContent body = new MockBodyContent("", buffer) {
				@Override
				public String getString() {
					return buffer.toString();
				}
			};
			bodies.push(body);
			return body;
		}

		@Override
		public JspWriter popBody() {
			bodies.pop();
			// This returns the enclosing writer, which is the page's own once the stack is empty.
			return getOut();
		}
	}
}
