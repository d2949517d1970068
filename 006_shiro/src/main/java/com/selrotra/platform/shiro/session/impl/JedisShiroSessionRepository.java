/*
 * Stores Shiro sessions in Redis under Java-serialized keys built from a fixed prefix and the
 * session id. Saving works on a serialized clone and drops attributes that are not strings,
 * primitive wrappers, User, SimplePrincipalCollection or @Shareable types. It adds an
 * online-status attribute when absent and lets the entry expire after the session timeout plus a
 * fixed margin. Reads deserialize the stored bytes. Every Redis error is logged and swallowed, so
 * callers see null or an empty collection instead of an exception.
 */
package com.selrotra.platform.shiro.session.impl;

import com.selrotra.platform.common.redis.client.JedisConnection;
import com.selrotra.platform.common.utils.ClassUtils;
import com.selrotra.platform.runtime.spi.User;
import com.selrotra.platform.shiro.session.SessionStatus;
import com.selrotra.platform.shiro.session.Shareable;
import com.selrotra.platform.shiro.session.ShiroSessionRepository;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang.SerializationUtils;
import org.apache.shiro.session.Session;
import org.apache.shiro.subject.SimplePrincipalCollection;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 *
 * 基于引用redis的session实现类
 *
 */
public class JedisShiroSessionRepository implements ShiroSessionRepository {
    private static Logger logger = LoggerFactory.getLogger(JedisShiroSessionRepository.class);

    public static final String REDIS_SHIRO_SESSION = "shiro-session:";

    /**
     * Keys are serialized Java strings, so the prefix text sits after the serialization header
     * bytes. The leading wildcard lets a KEYS match reach it.
     */
    public static final String REDIS_SHIRO_ALL = "*" + REDIS_SHIRO_SESSION + "*";

    //redis中session在其超时时间之外额外存活的秒数
    private static final int SESSION_VAL_TIME_SPAN = 180 * 100;

    @Autowired
    private JedisConnection jedisConnection;

    /**
     * 保存session。 1、存 2、设这个session的存活周期（通过所存入session对象中的timeout参数动态设置）
     *
     * @param session
     */
    @Override
    public void saveSession(Session session) {
        // A null session or id is a caller error and is thrown, unlike the Redis failures below,
        // which are only logged.
        if (session == null || session.getId() == null) {
            throw new IllegalArgumentException("session is empty");
        }

        try {
            // Cloning through serialization requires the session and every attribute to be
            // Serializable. Because the keys come from the clone, the filtering below works on the
            // clone rather than the live session.
            Session cloneSession = (Session) SerializationUtils.clone((Serializable) session);
            Collection<Object> keys = cloneSession.getAttributeKeys();
            // 过滤掉session中非可以缓存的属性
            if (keys != null && keys.size() > 0) {
                Iterator<Object> keyIterator = keys.iterator();
                while (keyIterator.hasNext()) {
                    Object value = cloneSession.getAttribute(keyIterator.next());
                    if (value != null) {
                        // Null-valued attributes are kept. Every other attribute must be one of
                        // the listed kinds, or its key is removed through the iterator.
                        if (!isBasicClassType(value) // 判断是否为基本对象
                                && !(value instanceof User) //判断是否为User
                                && !(value instanceof SimplePrincipalCollection) //权限获取时，可能要用到的缓存类
                                && (value == null || !value.getClass().isAnnotationPresent(Shareable.class))) { //是否标识@Shareable
                            //不为基本对象
                            //不为可缓存session
                            keyIterator.remove();
                        }
                    }
                }
            }

            // Example: id "abc" gives the string "shiro-session:abc", stored as its serialized
            // bytes. getSession and deleteSession build the same bytes to find it.
            byte[] key = SerializationUtils.serialize(buildRedisSessionKey(cloneSession.getId()));

            //session 刚创建时添加在线状态
            if (null == cloneSession.getAttribute("online-status")) {
                // The status is set on the clone, so it is stored in Redis without touching the
                // live session.
                SessionStatus sessionStatus = new SessionStatus();
                cloneSession.setAttribute("online-status", sessionStatus);
            }

            byte[] value = SerializationUtils.serialize((Serializable) cloneSession);

            long sessionTimeOut = cloneSession.getTimeout() / 1000l;
            // Example: a 30-minute timeout of 1,800,000 ms gives 1800 + 18000 + 300 = 20100
            // seconds.
            Long expireTime = sessionTimeOut + SESSION_VAL_TIME_SPAN + (5 * 60);// timeOutSeconds + SESSION_VAL_TIME_SPAN + 5minutes;
            getJedisConnection().setex(key, value, expireTime.intValue());

        } catch (Exception e) {
            logger.error("save session error,id:[{}]", session.getId(), e);
        }
    }

    @Override
    public void deleteSession(Serializable id) {
        if (id == null) {
            throw new NullPointerException("session id is empty");
        }

        try {
            getJedisConnection().del(SerializationUtils.serialize(buildRedisSessionKey(id)));
        } catch (Exception e) {
            logger.error("delete session error，id:[{}]", id, e);
        }
    }

    @Override
    public Session getSession(Serializable id) {
        if (id == null) {
            throw new IllegalArgumentException("session id is empty");
        }

        Session session = null;
        try {
            byte[] value = getJedisConnection().get(
                    SerializationUtils.serialize(buildRedisSessionKey(id)));
            // A missing or expired key leaves the result null.
            if (value != null) {
                session = (Session) SerializationUtils.deserialize(value);
            }

        } catch (Exception e) {
            logger.error("Get session error，id:[{}]", id, e);
        }
        return session;
    }

    /**
     * 返回所有的session
     *
     * @return
     */
    @Override
    public Collection<Session> getAllSessions() {
        Collection<Session> sessions = new ArrayList<Session>();

        try {
            // KEYS scans the whole keyspace, and each match costs another GET. A key that expires
            // between the two calls yields null and is skipped.
            Set<byte[]> keys = getJedisConnection().keys(REDIS_SHIRO_ALL.getBytes());
            if (keys != null && keys.size() > 0) {
                for (byte[] key : keys) {
                    byte[] value = getJedisConnection().get(key);
                    if (value != null) {
                        Session session = (Session) SerializationUtils.deserialize(value);
                        sessions.add(session);
                    }
                }
            }
        } catch (Exception e) {
            logger.error("Get all session error", e);
        }
        return sessions;
    }


    private String buildRedisSessionKey(Serializable sessionId) {
        return REDIS_SHIRO_SESSION + sessionId;
    }

    public JedisConnection getJedisConnection() {
        return jedisConnection;
    }

    public void setJedisConnection(JedisConnection jedisConnection) {
        this.jedisConnection = jedisConnection;
    }
    /**
     * 判断类型是否为基本类型：String、基本类型及封装类型
     *
     * @param value
     * @return true or false
     */
    private boolean isBasicClassType(Object value) {
        if (value instanceof String || ClassUtils.isPrimitiveClass(value.getClass())
                || ClassUtils.isPrimitiveWrapperClass(value.getClass())) {
            return true;
        }
        return false;
    }

}
