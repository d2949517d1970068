/*
 * Answers the engine's identity lookups with a fixed result: getParticipatorInfo builds a
 * participator of type IdentityEnum.USER with its first two arguments "Task", whatever id and type
 * are asked for, and every other lookup returns null. No fields are held, so calls need no order.
 */
package com.selrotra.platform.activiti.multi;

import com.selrotra.platform.common.lang.data.Page;
import com.selrotra.platform.common.lang.data.Searcher;

import java.util.List;

import org.activiti.engine.spi.identity.IdentityEnum;
import org.activiti.engine.spi.identity.OMService;
import org.activiti.engine.spi.identity.Participator;
import org.activiti.engine.spi.identity.ParticipatorDescriptor;

public class TaskOMServiceImpl implements OMService {
    /**
     * Both parameters are ignored, and each call builds a new object, so two results have the same
     * content but are never the same reference.
     */
    public Participator getParticipatorInfo(String participatorId, IdentityEnum participatorType) {
        return new Participator("Task","Task", IdentityEnum.USER,null);
    }

    /**
     * Returns null, not an empty page, so callers must test for null before reading it.
     */
    public Page<Participator> getUsers(Page page, Searcher searcher) {
        return null;
    }

    public Page<Participator> getUsersByParticipator(Page page, String participatorId, IdentityEnum participatorType) {
        return null;
    }

    public List<ParticipatorDescriptor> getParticipatorTypes() {
        return null;
    }

    public Page<Participator> getParticipatorList(Page<Participator> page, Searcher searcher) {
        return null;
    }

    public List<Participator> getCandidateTree(String parentId, Page page) {
        return null;
    }

    public List<String> getIdentityGroupsOfUser(String userId, IdentityEnum type) {
        return null;
    }

    public Participator getOrganizationByUserId(String userId) {
        return null;
    }

    public List<Participator> getAuthorityOrganizationTree(String province, String year) {
        return null;
    }
}
