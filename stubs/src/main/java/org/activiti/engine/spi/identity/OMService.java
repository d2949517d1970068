/* Stand-in for the unpublished workflow-engine fork's API (org.activiti.engine.spi). */
package org.activiti.engine.spi.identity;

import com.selrotra.platform.common.lang.data.Page;
import com.selrotra.platform.common.lang.data.Searcher;

import java.util.List;

public interface OMService {
	Participator getParticipatorInfo(String participatorId, IdentityEnum participatorType);

	Page<Participator> getUsers(Page page, Searcher searcher);

	Page<Participator> getUsersByParticipator(Page page, String participatorId, IdentityEnum participatorType);

	List<ParticipatorDescriptor> getParticipatorTypes();

	Page<Participator> getParticipatorList(Page<Participator> page, Searcher searcher);

	List<Participator> getCandidateTree(String parentId, Page page);

	List<String> getIdentityGroupsOfUser(String userId, IdentityEnum type);

	Participator getOrganizationByUserId(String userId);

	List<Participator> getAuthorityOrganizationTree(String province, String year);
}
