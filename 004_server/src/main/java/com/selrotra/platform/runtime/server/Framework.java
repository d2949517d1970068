package com.selrotra.platform.runtime.server;

import com.selrotra.platform.common.extension.ExtensionLoader;
import com.selrotra.platform.runtime.server.config.AppConfiguration;
import com.selrotra.platform.runtime.server.event.EventManager;
import com.selrotra.platform.runtime.server.event.FrameworkListener;
import com.selrotra.platform.runtime.server.event.FrameworkStartedEvent;
import com.selrotra.platform.runtime.server.event.FrameworkStoppedEvent;
import com.selrotra.platform.runtime.server.version.VersionInfo;

import java.io.FileInputStream;
import java.util.EventObject;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Middleware Framework
 * The responsibilities of this class: configuration loading,
 * start and stop procedure
 */
public class Framework {
    private static final String CLASSPATH_URL_PREFIX = "classpath:";
    private Logger logger = LoggerFactory.getLogger(Framework.class);
    private static boolean started;
    private static Framework INSTANCE;
    private AppConfiguration appConfiguration;
    private EventManager eventManager = new EventManager();

    private Framework() {
        started = false;
        appConfiguration = new AppConfiguration();
    }

    public void setAppConfiguration(AppConfiguration appConfiguration) {
        this.appConfiguration = appConfiguration;
    }

    public AppConfiguration getAppConfiguration() {
        return appConfiguration;
    }

    private void registerListeners() {
        Set<String> supportListeners = ExtensionLoader.getExtensionLoader(FrameworkListener.class).getSupportedExtensions();
        for (String name : supportListeners) {
            FrameworkListener frameworkListener = ExtensionLoader.getExtensionLoader(FrameworkListener.class).getExtension(name);
            eventManager.registerFrameworkListener(frameworkListener);
            logger.info("Registry Framework Listener:" + frameworkListener.getClass().getName());
        }
    }

    /**
     * Factory method
     *
     * @return the Framework singleton
     */
    public static synchronized Framework getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new Framework();
        }

        return INSTANCE;
    }

    /**
     * Start the framework
     *
     * @param event a context event used to inform of context initial event
     */
    public synchronized void start(EventObject event) {
        // A second start is ignored until stop resets the flag; the flag is static, so it is
        // shared with the static isStarted check.
        if (started) {
            logger.warn("Framework has been started!");
            return;
        }

        logger.info("Start framework......");
        long startTime = System.currentTimeMillis();
        // The "selrotra.conf" system property overrides the location. A value starting with
        // "classpath:" is read from the context class loader, and any other value is treated as a
        // file path.
        String conf = System.getProperty("selrotra.conf", AppConfiguration.CONFIG_FILE);

        // Any failure while loading, including a missing resource, is only logged. Startup then
        // continues with whatever the configuration already holds.
        try {
            if (conf.startsWith(CLASSPATH_URL_PREFIX)) {
                conf = StringUtils.substringAfter(conf, CLASSPATH_URL_PREFIX);
                appConfiguration.load(Thread.currentThread().getContextClassLoader().getResourceAsStream(conf));
            } else {
                appConfiguration.load(new FileInputStream(conf));
            }
        } catch (Throwable t) {
            logger.warn("Can't load selrotra.properties in classpath!", t);
        }

        // Listeners must be registered before the started event fires, or they would miss it. Each
        // start call registers the full set of supported extensions again.
        registerListeners();
        getEventManager().fireFrameworkEvent(new FrameworkStartedEvent(this));
        long endTime = System.currentTimeMillis();
        logger.info(VersionInfo.getBuildVersion());
        // This runs after the listeners, so the application id and name come from the loaded
        // configuration. Null values are skipped by addProperty.
        ServerContext serverContext = ServerContext.getInstance();
        serverContext.addProperty("Application ID", appConfiguration.getAppId());
        serverContext.addProperty("Application Name", appConfiguration.getAppName());
        logger.info(serverContext.toString());
        logger.info("Framework started in {} ms!", endTime - startTime);
        // The flag is set last, so isStarted stays false while startup is still in progress.
        started = true;
    }

    /**
     * Stop the framework
     *
     * @param event a context event used to inform of context destroy
     */
    public synchronized void stop(EventObject event) {
        // The stopped event goes out before the manager is replaced by an empty one, so a later
        // start registers the listeners afresh.
        getEventManager().fireFrameworkEvent(new FrameworkStoppedEvent(this));
        eventManager = new EventManager();
        started = false;
        logger.info("Framework stopped!");
    }

    /**
     * Whether the framework has started
     *
     * @return boolean
     */
    public static boolean isStarted() {
        return started;
    }

    public EventManager getEventManager() {
        return eventManager;
    }
}
