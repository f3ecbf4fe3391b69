package com.branovik.base.core.event;

import org.springframework.context.ApplicationEvent;

/**
 * Stand-in for the base framework's operation-log event, which can't be had: its source is the log.
 */
public class LogEvent extends ApplicationEvent {
    public LogEvent(Object source) {
        super(source);
    }
}
