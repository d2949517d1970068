/*
 * Keeps Shiro sessions through ShiroSessionRepository. Shiro calls createSession to build a
 * ShiroSession and create, via doCreate, to give it an id and save it. It then calls readSession,
 * update and delete as the session changes, and getActiveSessions to list sessions. Each of these
 * passes straight to the repository.
 */
package com.selrotra.platform.shiro.session;

import java.io.Serializable;
import java.util.Collection;

import org.apache.shiro.session.Session;
import org.apache.shiro.session.mgt.SessionContext;
import org.apache.shiro.session.mgt.SessionFactory;
import org.apache.shiro.session.mgt.eis.AbstractSessionDAO;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Shiro's SessionDAO over the ShiroSessionRepository bean; also creates the ShiroSession objects.
 */
public class ShiroSessionDAO extends AbstractSessionDAO implements SessionFactory {

    /**
     * Field injection: the DAO works only when Spring creates it, since nothing else sets this
     * field.
     */
    @Autowired
    private ShiroSessionRepository shiroSessionRepository;

    @Override
    public Session createSession(SessionContext initData) {
        // A null context and a context without a host both give a session with no host.
        String host = initData == null ? null : initData.getHost();
        return host == null ? new ShiroSession() : new ShiroSession(host);
    }

    @Override
    protected Serializable doCreate(Session session) {
        Serializable sessionId = generateSessionId(session);
        // The id is assigned before saving so the repository stores the session under it; Shiro's
        // create then checks that a non-null id came back.
        assignSessionId(session, sessionId);
        shiroSessionRepository.saveSession(session);
        return sessionId;
    }

    @Override
    protected Session doReadSession(Serializable sessionId) {
        return shiroSessionRepository.getSession(sessionId);
    }

    @Override
    public void update(Session session) {
        shiroSessionRepository.saveSession(session);
    }

    @Override
    public void delete(Session session) {
        shiroSessionRepository.deleteSession(session.getId());
    }

    @Override
    public Collection<Session> getActiveSessions() {
        return shiroSessionRepository.getAllSessions();
    }
}
