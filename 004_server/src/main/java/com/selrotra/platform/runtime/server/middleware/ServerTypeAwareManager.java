/*
 * Picks the ServerTypeAware matching the hosting application server. Every extension is loaded
 * once through ExtensionLoader and asked to inspect in turn, and the first one answering true is
 * cached for later calls. If none matches, an OtherServerTypeAware is created and cached the same
 * way, so later calls don't inspect again.
 */
package com.selrotra.platform.runtime.server.middleware;

import com.selrotra.platform.common.extension.ExtensionLoader;
import com.selrotra.platform.runtime.server.middleware.support.OtherServerTypeAware;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * ServerTypeAware管理类
 * 
 * <p/>
 */
public class ServerTypeAwareManager {

  /**
   * Both caches are filled lazily under the class lock, so concurrent first calls load the
   * extensions once.
   */
  private static List<ServerTypeAware> list = null;

  private static ServerTypeAware currentServerTypeAware = null;


  private static void load() {
    list = new ArrayList<ServerTypeAware>();

    Set<String> typeNames = ExtensionLoader.getExtensionLoader(ServerTypeAware.class).getSupportedExtensions();
    
    // Names come in the iteration order of the returned set, which fixes the order of inspection.
    for(String name : typeNames){
      ServerTypeAware typeAware = ExtensionLoader.getExtensionLoader(ServerTypeAware.class).getExtension(name);
      list.add(typeAware);
    }
    
  }

  private static synchronized List<ServerTypeAware> getServerTypeAwares() {
    if (list != null) {
      return list;
    }

    load();

    return list;
  }

  public static synchronized ServerTypeAware getCurrentServerTypeAware() {
    if (currentServerTypeAware != null) {
      return currentServerTypeAware;
    }


    for (ServerTypeAware aware : ServerTypeAwareManager.getServerTypeAwares()) {
      // inspect may store fields in the aware, such as JBossAware's version and home, that its
      // later getters read.
      if (aware.inspect()) {
        currentServerTypeAware = aware;
        break;
      }
    }
      
    if (currentServerTypeAware == null) {
    	currentServerTypeAware = new OtherServerTypeAware();
    }

    return currentServerTypeAware;
  }
}
