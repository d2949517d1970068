/*
 * Spring-managed implementation of the "testService" task method that only writes a fixed line to
 * standard output.
 */
package com.selrotra.platform.activiti.annotation.impl;

import com.selrotra.platform.activiti.annotation.IServicesTask;

import org.springframework.stereotype.Service;

/**
 * @Description serviceTask接口实现类
 */
@Service
public class ServicesTaskImpl implements IServicesTask {

    @Override
    public void exe() {
        System.out.println("ServicesTaskImpl execution");
    }
}
