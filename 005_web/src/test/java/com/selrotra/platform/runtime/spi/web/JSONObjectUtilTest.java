package com.selrotra.platform.runtime.spi.web;

import static org.junit.Assert.*;

import com.selrotra.platform.runtime.spi.web.utils.JSONObjectUtil;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JSONObjectUtilTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void readsFromWebInfAndFromSelrotraHome() throws Exception {
    File root = folder.getRoot();
    File classes = new File(root, "WEB-INF/classes");
    // The only entry on the context class loader; the WEB-INF files next to it are still expected
    // to be found.
    classes.mkdirs();
    FileUtils.writeStringToFile(new File(root, "WEB-INF/menu.json"), "{\"title\":\"Menu\"}", StandardCharsets.UTF_8);
    FileUtils.writeStringToFile(new File(root, "home/app/conf/list.json"), "[1,2,3]", StandardCharsets.UTF_8);
    FileUtils.writeStringToFile(new File(root, "WEB-INF/list.json"), "{\"size\":1}", StandardCharsets.UTF_8);
    Thread thread = Thread.currentThread();
    ClassLoader loader = thread.getContextClassLoader();
    // The class reads the web root from the context class loader and SELROTRA_HOME once, when it is first used.
    thread.setContextClassLoader(new URLClassLoader(new URL[] {classes.toURI().toURL()}, null));
    System.setProperty("SELROTRA_HOME", new File(root, "home").getPath());
    try {
      // Not in SELROTRA_HOME/app/conf: read from WEB-INF.
      assertEquals("Menu", JSONObjectUtil.getJSONObject("app", "menu.json").getString("title"));
      // Present in SELROTRA_HOME/app/conf, so that copy, an array of three, is read instead of the
      // WEB-INF object.
      assertEquals(3, JSONObjectUtil.getJSONArray("app", "list.json").size());
      // A file of the same name elsewhere, read as an object, is not the cached array.
      assertEquals(1, JSONObjectUtil.getJSONObject("list.json").getIntValue("size"));
      // A missing file gives an empty array, not null or an exception.
      assertTrue(JSONObjectUtil.getJSONArray("missing.json").isEmpty());
    } finally {
      // Restored so later tests see the normal class loader and no SELROTRA_HOME.
      thread.setContextClassLoader(loader);
      System.clearProperty("SELROTRA_HOME");
    }
  }
}
