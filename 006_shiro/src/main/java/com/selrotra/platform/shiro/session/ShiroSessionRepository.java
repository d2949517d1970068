package com.selrotra.platform.shiro.session;

import java.io.Serializable;
import java.util.Collection;

import org.apache.shiro.session.Session;

/**
 * shiro session 存储库
 *
 */
public interface ShiroSessionRepository {

    /**
     * 保存相应session
     *
     * @param session
     */
    void saveSession(Session session);

    /**
     * 删除相应session
     *
     * @param sessionId
     */
    void deleteSession(Serializable sessionId);

    /**
     * 获得单个session
     *
     * @param sessionId
     */
    Session getSession(Serializable sessionId);

    /**
     * 获得所有session
     *
     * @return
     */
    Collection<Session> getAllSessions();
}
