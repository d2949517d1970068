/*
 * Supplies participant lookups for the workflow engine in fixed form: getParticipatorInfo answers
 * every query with one constant participant, and each other method returns null rather than a page
 * or list. No state is kept, so results never depend on earlier calls.
 */
package com.selrotra.platform.activiti.multi;

import com.selrotra.platform.common.lang.data.Page;
import com.selrotra.platform.common.lang.data.Searcher;

import java.util.List;

import org.activiti.engine.spi.identity.IdentityEnum;
import org.activiti.engine.spi.identity.OMService;
import org.activiti.engine.spi.identity.Participator;
import org.activiti.engine.spi.identity.ParticipatorDescriptor;

/**
 * @Description 参与者接口实现类
 */
public class ComponentOMServiceImpl implements OMService {
  @Override
  public Participator getParticipatorInfo(String participatorId, IdentityEnum participatorType) {
    // Both arguments are ignored; the same USER-typed participant is built on each call, so every
    // id and type resolves to it.
    return new Participator("Component","Component",IdentityEnum.USER,null);
  }

  @Override
  public Page<Participator> getUsers(Page page, Searcher searcher) {
    // Callers receive null, not an empty page, so they have to check for null before reading
    // results.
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
