/*
 * Spring calls this listener for each LogEvent. It reads the event source's toString as JSON,
 * binds that JSON to a SysLogDTO, stamps the current date on it and sends it to the system
 * service. Any parse or remote-call failure is logged and swallowed, so the code that published
 * the event never sees an exception.
 */
package com.branovik.tenant.feign.client.listener;

import com.branovik.base.core.event.LogEvent;
import com.branovik.base.core.utils.DateUtil;
import com.branovik.base.core.utils.JsonUtil;
import com.branovik.tenant.feign.client.dto.SysLogDTO;
import com.branovik.tenant.feign.client.restful.SystemFeignClient;

import jakarta.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;

/**
 * 监听请求日志事件，并保存到数据库中
 */
@Component
public class LogEventListener implements ApplicationListener<LogEvent> {

    private final Logger logger = LoggerFactory.getLogger(getClass().getName());

    @Resource
    private SystemFeignClient systemFeignClient;

    @Override
    public void onApplicationEvent(LogEvent event) {
        if (event.getSource() == null) {
            return;
        }

        logger.info("保存日志到数据库");
        try {
            // The source's toString must be JSON whose keys match SysLogDTO's property names, or
            // binding throws and the record is dropped.
            SysLogDTO sysLog = JsonUtil.toBean(event.getSource().toString(), SysLogDTO.class);
            sysLog.setExecutionTime(DateUtil.getCurrentDate());
            this.systemFeignClient.createLog(sysLog);
        } catch (Exception e) {
            logger.error("日志转换或保存异常", e);
        }
    }
}
