/*
 * Answers every participator lookup with one fixed user, whatever id or type is asked for, and
 * keeps no state. Only getParticipatorInfo builds a result. Every user, group, organization,
 * candidate-tree and type query returns null, so callers must check for null rather than expect an
 * empty page or list.
 */
package com.selrotra.platform.activiti.multi;

import com.selrotra.platform.common.lang.data.Page;
import com.selrotra.platform.common.lang.data.Searcher;

import java.util.List;

import org.activiti.engine.spi.identity.IdentityEnum;
import org.activiti.engine.spi.identity.OMService;
import org.activiti.engine.spi.identity.Participator;
import org.activiti.engine.spi.identity.ParticipatorDescriptor;

public class AppFrameOMServiceImpl implements OMService {
    /**
     * Both arguments are ignored. The result is built from the string AppFrame twice, the USER
     * type and null.
     */
    @Override
    public Participator getParticipatorInfo(String participatorId, IdentityEnum participatorType) {
        // Every participator resolves to the fixed AppFrame user
        // A new instance is built on each call, so callers never share or mutate one common
        // object.
        return new Participator("AppFrame","AppFrame", IdentityEnum.USER,null);
    }

    @Override
    public Page<Participator> getUsers(Page page, Searcher searcher) {
        return null;
    }

    @Override
    public Page<Participator> getUsersByParticipator(Page page, String participatorId, IdentityEnum participatorType) {
        return null;
    }

    @Override
    public List<ParticipatorDescriptor> getParticipatorTypes() {
        return null;
    }

    @Override
    public Page<Participator> getParticipatorList(Page<Participator> page, Searcher searcher) {
        return null;
    }

    @Override
    public List<Participator> getCandidateTree(String parentId, Page page) {
        return null;
    }

    @Override
    public List<String> getIdentityGroupsOfUser(String userId, IdentityEnum type) {
        // Returns null, not an empty list, for any user id and type, so group membership cannot be
        // looped over without a null check.
        return null;
    }

    @Override
    public Participator getOrganizationByUserId(String userId) {
        return null;
    }

    @Override
    public List<Participator> getAuthorityOrganizationTree(String province, String year) {
        return null;
    }
}
