/*
 * Loads JSON files into fastjson objects, or into their string form. Names resolve against the
 * parent folder of the classpath root or, when an app name is given, against a conf folder under
 * the SELROTRA_HOME system property. Public getters fix the target type and call get, which builds
 * the path, then read, which checks the shared cache, reads the file as UTF-8 and parses it
 * through getObj. Missing, empty or unreadable files yield an empty JSONObject or JSONArray
 * instead of null; these results are not cached, so the file is tried again on the next call.
 */
package com.selrotra.platform.runtime.spi.web.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selrotra.platform.common.utils.StringUtils;
import com.selrotra.platform.common.utils.SystemInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <pre>
 *  读取json文件
 *  这里用的都是阿里的fastjson库读取json文件
 * </pre>
 *
 */
public class JSONObjectUtil {

  /**
   * Both paths are computed once in the static block and fixed for the life of the class.
   */
  private static String webInfoPath = null;
  private static String selrotraHome = null;
  /**
   * Keyed by the file's path and the type read, so equal names in different folders, or one file
   * read as array and as object, keep their own entries. Synchronized for concurrent requests.
   */
  private static Map<String, Object> cache = Collections.synchronizedMap(new HashMap<>());
  private static Logger logger = LoggerFactory.getLogger(JSONObjectUtil.class);

  static {
    // Strips a leading "file:" (with the "/" before a Windows drive letter) and a trailing
    // "classes/" from the classpath root, leaving its parent folder.
    webInfoPath = Thread.currentThread().getContextClassLoader().getResource("").toString()
        .replaceAll("^file:(/(?=[A-Za-z]:))?|classes/$", "");
    // When the property is unset, selrotraHome is null and app-specific paths begin with the text
    // "null".
    selrotraHome = System.getProperty("SELROTRA_HOME");
  }

  enum JSONType {
    ARRAY, OBJECT
  }

  private JSONObjectUtil() {}

  private static <T> T read(String path, Class<T> clazz) {
    File file = new File(path);
    // For example, reading /app/a.json as a JSONObject uses the key
    // "com.alibaba.fastjson.JSONObject:/app/a.json".
    String key = clazz.getName() + ":" + path;
    Object result = cache.get(key);
    // Cached instances are handed out shared, so a caller that mutates a result changes what later
    // callers receive.
    if (result != null) {
      return (T) result;
    }

    try {
      if (!file.exists()) {
        logger.error(String.format("%s文件不存在!", path));
        return getObj(clazz, null);
      } else {

        FileInputStream inputStream = new FileInputStream(file);

        String str = IOUtils.toString(inputStream, "UTF-8");
        if (inputStream != null) {
          inputStream.close();
        }

        // When StringUtils.isNull holds for the content, a fresh empty container is returned
        // without caching, so the file is reread on each call.
        if (StringUtils.isNull(str)) {
          return getObj(clazz, str);
        }
        result = getObj(clazz, str);
        cache.put(key, result);
        return (T) result;
      }

    } catch (IOException e) {
      // I/O failures are printed to the error stream, not logged, and fall through to an empty
      // result.
      e.printStackTrace();
    }
    return getObj(clazz, null);
  }

  /**
   * Null or isNull content gives an empty container of the requested type; otherwise fastjson
   * parses the text. Any clazz other than JSONArray is treated as an object.
   */
  private static <T> T getObj(Class<T> clazz, String str) {
    Object result = null;
    if (StringUtils.isNull(str)) {
      if (JSONArray.class.equals(clazz)) {
        result = new JSONArray();
      } else {
        result = new JSONObject();
      }
    } else {
      if (JSONArray.class.equals(clazz)) {
        result = JSONObject.parseArray(str);
      } else {
        result = JSONObject.parseObject(str);
      }
    }
    return (T) result;
  }

  private static <T> T get(String filename, Class<T> clazz) {
    // For a classpath root of file:/srv/app/WEB-INF/classes/, the base is /srv/app/WEB-INF/, to
    // which the separator and filename are appended.
    return read(webInfoPath + SystemInfo.FILE_SEPARATOR + filename, clazz);
  }

  /**
   * Prefers SELROTRA_HOME/appName/conf/filename, falling back to the web info folder when that
   * file is absent.
   */
  private static <T> T get(String appName, String filename, Class<T> clazz) {
    String path = selrotraHome + SystemInfo.FILE_SEPARATOR + appName + SystemInfo.FILE_SEPARATOR
        + "conf" + SystemInfo.FILE_SEPARATOR + filename;
    File file = new File(path);
    if (file.exists()) {
      return read(path, clazz);
    } else {
      return get(filename, clazz);
    }
  }

  public static JSONObject getJSONObject(String fileName) {
    return get(fileName, JSONObject.class);
  }

  public static JSONArray getJSONArray(String fileName) {
    return get(fileName, JSONArray.class);
  }

  public static JSONObject getJSONObject(String appName, String fileName) {
    return get(appName, fileName, JSONObject.class);
  }

  public static JSONArray getJSONArray(String appName, String fileName) {
    return get(appName, fileName, JSONArray.class);
  }

  /**
   * A missing or empty file gives "{}" here and "[]" from the array variants, because read
   * substitutes empty containers.
   */
  public static String getJSONObjectString(String fileName) {
    JSONObject jsonObject = get(fileName, JSONObject.class);
    return jsonObject.toString();
  }

  public static String getJSONArrayString(String fileName) {
    JSONArray jsonArray = get(fileName, JSONArray.class);
    return jsonArray.toString();
  }

  public static String getJSONObjectString(String appName, String fileName) {
    JSONObject jsonObject = get(appName, fileName, JSONObject.class);
    return jsonObject.toString();
  }
  public static String getJSONArrayString(String appName, String fileName) {
    JSONArray jsonArray = get(appName, fileName, JSONArray.class);
    return jsonArray.toString();
  }


}
