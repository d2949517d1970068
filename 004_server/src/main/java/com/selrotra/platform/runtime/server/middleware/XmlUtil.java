/*
 * Thin jsoup wrappers that parse a file as UTF-8 into a Document and select elements by CSS
 * selector; JBossAware and TomcatAware read ports from server configuration files through them.
 */
package com.selrotra.platform.runtime.server.middleware;

import java.io.File;
import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * XML文件解析，jsoup的基础操作方式封装
 * 
 * <p/>
 */
public final class XmlUtil {
  /**
   * 从文件中获取Document。Document从<code>File</code>获取，因为<code>InputStream</code>存在无法关闭的问题，故摒弃使用
   * 
   * @param file
   * @return
   * @throws IOException
   */
  public static Document getDocument(File file) throws IOException {
    return Jsoup.parse(file, "UTF-8");
  }

  /**
   * 从document中根据路劲查找所有的element
   * 
   * @param doc
   * @param nodeName
   * @return
   */
  public static Elements findElements(Document doc, String nodeName) {
    // nodeName is a jsoup CSS selector, not XPath, e.g. "Server" matches elements by tag name.
    return doc.select(nodeName);
  }

  public static void main(String[] args) throws Exception {
    Document doc =
        XmlUtil
            .getDocument(new File("D:/appserver/jboss-as-7.1.1.Final/standalone/configuration/standalone.xml"));
    System.out.println(doc.select("socket-binding-group").select("socket-binding[name=\"http\"]")
        .attr("port"));
  }
}
