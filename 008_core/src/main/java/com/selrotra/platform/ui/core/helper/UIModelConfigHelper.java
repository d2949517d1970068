/*
 * Converts UI page models and other platform objects to and from XML through one XStream instance,
 * which is configured once when the eagerly created singleton is built and is then shared by every
 * read and write method. The configuration limits which types can be deserialized, registers the
 * collection and expression converters, and registers the annotations of the page and component
 * classes. Parsing a page from a string can go through a static cache, switched on by a property,
 * that hands back a copy of the cached page; the stream, reader and file methods always parse or
 * write directly.
 */
package com.selrotra.platform.ui.core.helper;

import com.selrotra.platform.runtime.spi.configuration.PropertiesUtil;
import com.selrotra.platform.ui.core.converter.ListMapConverter;
import com.selrotra.platform.ui.core.converter.UIBaseMapListConverter;
import com.selrotra.platform.ui.core.converter.UIExpressionConverter;
import com.selrotra.platform.ui.domain.UIEvent;
import com.selrotra.platform.ui.domain.UIImport;
import com.selrotra.platform.ui.domain.UIPage;
import com.selrotra.platform.ui.domain.component.UIButton;
import com.selrotra.platform.ui.domain.component.UIButtonArea;
import com.selrotra.platform.ui.domain.component.UIForm;
import com.selrotra.platform.ui.domain.component.UIFormItem;
import com.selrotra.platform.ui.domain.component.UIGrid;
import com.selrotra.platform.ui.domain.component.UIGridColumn;
import com.selrotra.platform.ui.domain.component.UIMenu;
import com.selrotra.platform.ui.domain.component.UIMenuItem;
import com.selrotra.platform.ui.domain.component.UIPanel;
import com.selrotra.platform.ui.domain.component.UIQuery;
import com.selrotra.platform.ui.domain.component.UIQueryItem;
import com.selrotra.platform.ui.domain.component.UIRow;
import com.selrotra.platform.ui.domain.component.UISnippet;
import com.selrotra.platform.ui.domain.component.UITabPanel;
import com.selrotra.platform.ui.domain.component.UITabs;
import com.selrotra.platform.ui.domain.component.UIToolBar;
import com.selrotra.platform.ui.domain.component.UITree;
import com.selrotra.platform.ui.domain.component.UITreeGrid;
import com.selrotra.platform.ui.domain.component.UIUpload;
import com.selrotra.platform.ui.domain.component.UIXGrid;
import com.selrotra.platform.ui.domain.component.UIXGridColumn;
import com.selrotra.platform.ui.domain.component.UIXQueryBox;
import com.selrotra.platform.ui.domain.component.UIXTreeGrid;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.mapper.Mapper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.SerializationUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UIModelConfigHelper {
	private Logger logger = LoggerFactory.getLogger(this.getClass());
	/**
	 * Created at class load, so the XStream setup runs once, before any caller can reach it.
	 */
	private static UIModelConfigHelper instance = new UIModelConfigHelper();
	/**
	 * Static and concurrent, keyed by the full XML text and holding the parsed page that copies
	 * are cloned from.
	 */
	private static Map<String, UIPage> uiPageCache = new ConcurrentHashMap<String, UIPage>();
	private XStream stream = null;

	private UIModelConfigHelper() {
		stream = init();
	}

	private XStream init() {
		XStream stream = new XStream(new AnnotationJavaReflectionProvider(),
				new DomDriver());

		// Default security denies unknown types; the wildcard then admits every class under
		// com.selrotra.platform and its subpackages, and other types not allowed by the defaults
		// fail to deserialize.
		XStream.setupDefaultSecurity(stream);
		stream.allowTypesByWildcard(new String[] { "com.selrotra.platform.**" });

		Mapper mapper = stream.getMapper();
		// Very high priority lets these converters win over XStream's built-in collection and
		// reflection converters for ListMap, UIBaseMapList and UIExpression.
		stream.registerConverter(new ListMapConverter(mapper), XStream.PRIORITY_VERY_HIGH);
		stream.registerConverter(new UIBaseMapListConverter(mapper), XStream.PRIORITY_VERY_HIGH);
		stream.registerConverter(new UIExpressionConverter(), XStream.PRIORITY_VERY_HIGH);

		stream.autodetectAnnotations(true);

		// Annotations are registered up front because autodetection only learns a class's aliases
		// once that class is met, which during reading is too late to map element names; a new
		// component class needs its own line here to be readable by alias.
		stream.processAnnotations(UIPage.class);

		stream.processAnnotations(UITree.class);

		stream.processAnnotations(UIEvent.class);

		stream.processAnnotations(UIQuery.class);
		stream.processAnnotations(UIQueryItem.class);
		stream.processAnnotations(UIButtonArea.class);
		stream.processAnnotations(UIButton.class);

		stream.processAnnotations(UIGrid.class);
		stream.processAnnotations(UIGridColumn.class);
		stream.processAnnotations(UITreeGrid.class);
		stream.processAnnotations(UIForm.class);
		stream.processAnnotations(UIFormItem.class);
		stream.processAnnotations(UISnippet.class);
		stream.processAnnotations(UITabs.class);
		stream.processAnnotations(UITabPanel.class);
		stream.processAnnotations(UIMenu.class);
		stream.processAnnotations(UIMenuItem.class);
		stream.processAnnotations(UIUpload.class);
		// X网格参数
		stream.processAnnotations(UIXGrid.class);
		stream.processAnnotations(UIXGridColumn.class);
		stream.processAnnotations(UIPanel.class);
		stream.processAnnotations(UIImport.class);
		stream.processAnnotations(UIRow.class);

		stream.processAnnotations(UIXTreeGrid.class);
		stream.processAnnotations(UIToolBar.class);
		stream.processAnnotations(UIXQueryBox.class);
		return stream;
	}

	public static UIModelConfigHelper getInstance() {
		return instance;
	}

	/**
	 * 
	 * 描述: 将 UIPage 对象转成 XML
	 * 
	 * @param page
	 * @param filePath
	 */
	public void writePage2File(UIPage page, String filePath) {
		FileWriter fw = null;
		try {
			// The XML is built in memory before the file is opened, so a serialization failure
			// leaves the target path untouched.
			String xml = stream.toXML(page);
			fw = new FileWriter(filePath);
			fw.write(xml);
			fw.flush();
			// The writer is closed here and again in finally; a failed write is rethrown to the caller.
			fw.close();
		} catch (Exception e) {
			logger.error("UIPage write error!", e);
			throw new RuntimeException("UIPage write error!", e);
		} finally {
			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e) {
					logger.error("File close error", e);
				}
			}
		}
	}

	/**
	 * 将指定文件转换为UIPage对象
	 * 
	 * @param in
	 * @return
	 */
	public UIPage parsePage(InputStream in) {
		// Parses without the cache, and the stream is not closed here, so the caller keeps
		// ownership of it.
		return (UIPage) stream.fromXML(in);
	}

	/**
	 * 将xml转为UIPage
	 * 
	 * @param xml
	 * @return
	 */
	public UIPage parsePage(String xml) {
		String cacheEnable = PropertiesUtil
				.getProperty("ui.pagecache.enable");
		// Only the exact text "true" turns caching on, and the property is read again on every
		// call.
		if ("true".equals(cacheEnable)) {
			// The whole XML text is the cache key; a template filled with varying data gives ever new
			// texts, so the cache is emptied once it holds 256 pages.
			UIPage page = uiPageCache.get(xml);
			if (page == null) {
				page = (UIPage) stream.fromXML(xml);
				if (uiPageCache.size() >= 256) {
					uiPageCache.clear();
				}
				uiPageCache.put(xml, page);
			}
			// The cached page itself is never handed out: each caller receives a serialized deep
			// copy, so changes to a returned page do not leak into later parses of the same XML.
			return SerializationUtils.clone(page);
		}
		return (UIPage) stream.fromXML(xml);
	}

	public UIPage parsePage(Reader reader) {
		// The cast throws ClassCastException when the root element maps to something other than a
		// UIPage.
		return (UIPage) convertXml2Bean(reader);
	}

	/**
	 * 将UIPage对象转换为XML格式文件
	 * 
	 * @param page
	 *            , file
	 */
	public void writeUIPage2Xml(UIPage page, File file) {
		FileWriter writer = null;
		try {
			writer = new FileWriter(file);
			// Streams the XML straight into the file instead of building a string first; only
			// IOException is wrapped, so an XStream failure reaches the caller unwrapped, and the
			// writer is still closed in finally.
			stream.toXML(page, writer);
		} catch (IOException e) {
			logger.error("UIPage write error!",e);
			// As in writePage2File, a write failure here is rethrown to the caller.
			throw new RuntimeException("UIPage write error!",e);
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					logger.error("Writer close error!", e);
				}
			}
		}
	}

	/**
	 * 将UIPage对象转换为XML字符串
	 * 
	 * @param page
	 */
	public String writeUIPage2Xml(UIPage page) {
		
		
		
		return stream.toXML(page);
	}

	/**
	 * 该方法将reader中的xml字符串解析为bean 这里的XML字符串是 UIPage 转换为 xml 的字符串
	 * 
	 * @param reader
	 */
	public Object convertXml2Bean(Reader reader) {
		return stream.fromXML(reader);
	}

	/**
	 * 该方法将xml字符串解析为指定的bean 这里的XML字符串是 平台对象 转换为 xml 的字符串
	 * 
	 * @param xml
	 */
	public Object convertXml2Bean(String xml) {
		return stream.fromXML(xml);
	}

	/**
	 * 将指定的bean转换为Xml 返回值是 xml字符串
	 * 
	 * @param o
	 * @return
	 */
	public String convertBean2Xml(Object o) {
		return stream.toXML(o);
	}
}
