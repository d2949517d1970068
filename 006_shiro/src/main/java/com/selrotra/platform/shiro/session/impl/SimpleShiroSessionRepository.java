/*
 * Keeps sessions in an in-memory ConcurrentHashMap keyed by session id. It stores and returns the
 * same objects without copying, filtering or expiry.
 */
package com.selrotra.platform.shiro.session.impl;

import com.selrotra.platform.shiro.session.ShiroSessionRepository;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.shiro.session.Session;

/**
 * 简单实现
 *
 */
public class SimpleShiroSessionRepository implements ShiroSessionRepository {
    Map<Serializable, Session> sessionMap = new ConcurrentHashMap<>();
    @Override
    public void saveSession(Session session) {
        // ConcurrentHashMap rejects null keys. So a session without an id throws
        // NullPointerException here, as does a null id passed to get or delete.
        sessionMap.put(session.getId(), session);
    }

    @Override
    public void deleteSession(Serializable sessionId) {
        sessionMap.remove(sessionId);
    }

    @Override
    public Session getSession(Serializable sessionId) {
        return sessionMap.get(sessionId);
    }

    @Override
    public Collection<Session> getAllSessions() {
        // Returns the map's live values view, so later saves and deletes show through it.
        return sessionMap.values();
    }
}
