/*
 * Parses product facts from test resource folders with ProductInfo.parse and checks the named
 * fields, extra keys read through getValue, and the VersionInfo values of the server package. A
 * missing folder, a folder without the expected file and a malformed build date each still produce
 * an info object instead of an exception.
 */
package com.selrotra.platform.runtime.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selrotra.platform.runtime.server.version.VersionInfo;

import java.io.File;
import java.text.SimpleDateFormat;

import org.junit.Test;

public class ProductInfoTest {

  private File folder(String name) throws Exception {
    // Turns a class-path folder into a File, which works only while the test resources sit on the
    // file system.
    return new File(getClass().getResource("/" + name).toURI());
  }

  /** The version.properties of a folder, and the version annotation of the server package. */
  @Test
  public void readsVersionFolderAndPackageAnnotation() throws Exception {
    ProductInfo info = ProductInfo.parse(folder("version"));
    assertEquals("Platform", info.getProductFamily());
    assertEquals("Sample platform", info.getName());
    assertEquals("3.1.6", info.getVersion());
    assertEquals("202003051407--42", info.getBuildFullNo());
    assertEquals("internal", info.getValue("license"));
    // The version is served by getVersion, so getValue does not return it.
    assertNull(info.getValue("version"));

    assertEquals("3.1.6", VersionInfo.getVersion());
    assertEquals("2018-04-20", new SimpleDateFormat("yyyy-MM-dd").format(VersionInfo.getBuildDate()));
    assertTrue(VersionInfo.getBuildVersion().contains("build.date=2018-04-20 00:00"));
  }

  @Test
  public void missingFolderOrFileGivesEmptyInfoAndBadDateIsDropped() throws Exception {
    assertNull(ProductInfo.parse(new File("no-such-folder")).getName());
    assertNull(ProductInfo.parse(folder("tomcat")).getName());
    ProductInfo info = ProductInfo.parse(folder("version-bad"));
    assertEquals("Sample platform", info.getName());
    // A bad build date leaves both the date and the full build number null while the name still
    // loads.
    assertNull(info.getBuildDate());
    assertNull(info.getBuildFullNo());
  }
}
