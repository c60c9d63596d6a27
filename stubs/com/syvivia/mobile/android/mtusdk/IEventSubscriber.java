package com.syvivia.mobile.android.mtusdk;

/**
 * Stand-in for the SyviVia mtusdk SDK's device event listener (served by no registry).
 */
public interface IEventSubscriber {

    void OnEvent(EventType eventType, IData data);
}
