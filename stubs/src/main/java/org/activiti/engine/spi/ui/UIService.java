/* Stand-in for the unpublished workflow-engine fork's API (org.activiti.engine.spi). */
package org.activiti.engine.spi.ui;

import com.selrotra.platform.common.lang.data.Page;
import com.selrotra.platform.common.lang.data.Searcher;

import java.util.List;

import org.activiti.engine.spi.ui.activity.TaskUIInfo;
import org.activiti.engine.spi.ui.bizextend.BizExtendData;
import org.activiti.engine.spi.ui.bizextend.BizExtendDescriptor;
import org.activiti.engine.spi.ui.transition.ElementValue;

public interface UIService {
	Page<TaskUIInfo> getTaskUIInfos(Page<TaskUIInfo> page, Searcher searcher);

	Page<ElementValue> getElementValues(Page page, Searcher searcher);

	List<BizExtendDescriptor> getBizExtendDescriptor();

	Page<BizExtendData> getBizExtendData(Page<BizExtendData> page, Searcher searcher);

	List<BizExtendDescriptor> getBizExtendDescriptor4ProcDef();

	Page<BizExtendData> getBizExtendData4ProcDef(Page<BizExtendData> page, Searcher searcher);
}
