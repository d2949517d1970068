/*
 * A process-wide snapshot of the host, JVM and application server, built lazily by getInstance and
 * kept in a static field until clear drops it. The constructor captures system properties,
 * processor count, and the type and version reported by ServerTypeAwareManager, so the values
 * reflect the moment of first access. Callers attach extra string entries through addProperty.
 * toString prints the server type and version, the JVM and JDK versions, and those added entries
 * as a framed block for logging.
 */
package com.selrotra.platform.runtime.server;

import com.selrotra.platform.runtime.server.middleware.ServerTypeAware;
import com.selrotra.platform.runtime.server.middleware.ServerTypeAwareManager;

import java.io.Serializable;
import java.util.Map;
import java.util.Properties;

public final class ServerContext implements Serializable, Cloneable {
    /**
     * default serial version uid.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null until the first getInstance call, and null again after clear.
     */
    private static ServerContext instance;

    private String osName;
    private String osVersion;
    private String osArch;
    private String jdkVersion;
    private int cpuNum;
    private String jvmName;
    private String jvmVersion;
    private String jvmVendor;
    private String appServerType;
    private String appServerVersion;
    private String serverName;
    private String serverHome;
    private String language;
    private String encoding;
    private ProductInfo productInfo;
    private int jndiPort;
    private int httpPort;
    /**
     * A Hashtable-based Properties: it rejects null keys and values, and it iterates in hash
     * order, not in the order entries were added.
     */
    private Properties properties = new Properties();

    private ServerContext(String serverHome) {
        this.serverHome = serverHome;
        this.serverName = "localserver";
        // Resolve appserver type from the current server type aware
        ServerTypeAware serverTypeAware = ServerTypeAwareManager.getCurrentServerTypeAware();
        // With no current ServerTypeAware, type and version stay null and print as "null" in
        // toString.
        if (serverTypeAware != null) {
            this.appServerType = serverTypeAware.getServerType();
            this.appServerVersion = serverTypeAware.getCurrentVersion();
        }
        this.osName = System.getProperty("os.name");
        this.osVersion = System.getProperty("os.version");
        this.osArch = System.getProperty("os.arch");
        this.jvmName = System.getProperty("java.vm.name");
        this.jvmVendor = System.getProperty("java.vm.vendor");
        this.jvmVersion = System.getProperty("java.vm.version");
        this.jdkVersion = System.getProperty("java.version");
        this.language = System.getProperty("user.language");
        this.encoding = System.getProperty("file.encoding");
        // Taken once at construction, so later changes in available processors are not reflected.
        this.cpuNum = Runtime.getRuntime().availableProcessors();
    }

    /**
     * The next getInstance builds a fresh instance that re-reads every system property and the
     * server type. Entries added through addProperty are lost.
     */
    public static void clear() {
        instance = null;
    }

    public static ServerContext getInstance() {
        return getInstance(false);
    }

    /**
     * The flag is ignored. Synchronized, so concurrent first calls share one instance.
     */
    public static synchronized ServerContext getInstance(boolean ignoreError) {
        // SELROTRA_HOME is read on every call but only used when the instance is first built.
        String serverHome = System.getProperty("SELROTRA_HOME");
        if (instance == null) {
            // serverHome is null when the SELROTRA_HOME system property is unset.
            instance = new ServerContext(serverHome);
        }
        return instance;
    }

    public String getAppServerType() {
        return this.appServerType;
    }

    public String getAppServerVersion() {
        return this.appServerVersion;
    }

    public int getJndiPort() {
        return this.jndiPort;
    }

    public int getHttpPort() {
        return this.httpPort;
    }

    public String getServerHome() {
        return this.serverHome;
    }

    public int getCpuNum() {
        return this.cpuNum;
    }

    /**
     * Returns the value of the os.arch system property.
     */
    public String getHardwareArch() {
        return this.osArch;
    }

    public String getJvmName() {
        return this.jvmName;
    }

    public String getJvmVendor() {
        return this.jvmVendor;
    }

    public String getJvmVersion() {
        return this.jvmVersion;
    }

    public String getOsName() {
        return this.osName;
    }

    public String getOsVersion() {
        return this.osVersion;
    }

    public String getServerName() {
        return this.serverName;
    }

    public String getJdkVersion() {
        return this.jdkVersion;
    }

    public String getEncoding() {
        return this.encoding;
    }

    public String getLanguage() {
        return this.language;
    }

    public void addProperty(String key, String value) {
        // Null values are skipped because the underlying Hashtable would throw on them. A null key
        // would still throw.
        if (value != null) {
            properties.put(key, value);
        }
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("\n=====================================================")
                .append('\n');
        builder.append("#Server Information").append(" : ").append('\n');
        builder.append("    AppServer type=").append(appServerType).append('\n');
        builder.append("    AppServer version=").append(appServerVersion).append('\n');
        builder.append("    JVM version=").append(jvmVersion).append('\n');
        builder.append("    JDK version=").append(jdkVersion).append('\n');

        if (properties != null) {
            // Added entries appear in hash order, not in the order addProperty was called.
            for (Map.Entry<Object, Object> entry : properties.entrySet()) {
                builder.append("    " + entry.getKey() + "=")
                        .append(entry.getValue()).append('\n');
            }
        }
        builder.append("=====================================================")
                .append('\n');
        return builder.toString();
    }
}
