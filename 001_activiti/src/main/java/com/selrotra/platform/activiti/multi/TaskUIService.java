/*
 * Tells the engine's UI layer about one business extension named "Task" and nothing else:
 * getBizExtendDescriptor builds a fresh one-entry list on each call, while every page or list
 * lookup, including the process-definition variants, returns null. No fields are held, so the
 * class keeps no state between calls.
 */
package com.selrotra.platform.activiti.multi;

import com.selrotra.platform.common.lang.data.Page;
import com.selrotra.platform.common.lang.data.Searcher;

import java.util.ArrayList;
import java.util.List;

import org.activiti.engine.spi.ui.UIService;
import org.activiti.engine.spi.ui.activity.TaskUIInfo;
import org.activiti.engine.spi.ui.bizextend.BizExtendData;
import org.activiti.engine.spi.ui.bizextend.BizExtendDescriptor;
import org.activiti.engine.spi.ui.transition.ElementValue;

public class TaskUIService implements UIService {
    public Page<TaskUIInfo> getTaskUIInfos(Page<TaskUIInfo> taskUIInfoPage, Searcher searcher) {
        return null;
    }

    public Page<ElementValue> getElementValues(Page page, Searcher searcher) {
        return null;
    }

    public List<BizExtendDescriptor> getBizExtendDescriptor() {
        // A new list per call means a caller that adds to or removes from it changes only its own
        // copy.
        List<BizExtendDescriptor> list=new ArrayList<BizExtendDescriptor>();
        BizExtendDescriptor bizExtendDescriptor=new BizExtendDescriptor("Task","Task",true);
        list.add(bizExtendDescriptor);
        return list;
    }

    public Page<BizExtendData> getBizExtendData(Page<BizExtendData> page, Searcher searcher) {
        return null;
    }

    public List<BizExtendDescriptor> getBizExtendDescriptor4ProcDef() {
        return null;
    }

    public Page<BizExtendData> getBizExtendData4ProcDef(Page<BizExtendData> page, Searcher searcher) {
        return null;
    }
}
