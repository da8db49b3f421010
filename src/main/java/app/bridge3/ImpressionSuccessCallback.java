/*
 * On a successful task, builds an impression click event for a message and passes its bytes to the
 * publisher's logging transport. Publisher and message are fixed at construction, while the id
 * string arrives with the success result. Its invoke only null-checks the cast AttributeType.
 */
package app.bridge3;

import events.ClickEvent;
import events.ClickEventType;

import logging.EngagementLogger;

import media.ListenerRegistry;

import messaging.EventPublisher;

import model.ProductRequest;

import tasks.SuccessListener;

import java.util.HashMap;

public final class ImpressionSuccessCallback implements ListenerRegistry.Consumer, SuccessListener {
    public final Object publisher;
    public final Object message;

    public ImpressionSuccessCallback(Object publisher, Object message) {
        this.publisher = publisher;
        this.message = message;
    }

    @Override
    public final void invoke(Object obj) {
        ((AttributeType) obj).getClass();
    }

    // Logs an impression event for the message with the given installation id.
    @Override
    public final void onSuccess(Object obj) {
        EventPublisher eventPublisher = (EventPublisher) this.publisher;
        ProductRequest request = (ProductRequest) this.message;
        String str = (String) obj;
        HashMap eventTypes = EventPublisher.EVENT_TYPES;
        ClickEventType eventType = ClickEventType.IMPRESSION_EVENT_TYPE;
        // The builder comes from the publisher for this request and id. The event type is set on
        // the builder's ClickEvent before the built event's byte array is handed to
        // EngagementLogger.log.
        com.google.protobuf.v_2.a_2 builder = eventPublisher.createEventBuilder(request, str);
        builder.o();
        ClickEvent.setEventType((ClickEvent) builder.b, eventType);
        byte[] bytes = ((ClickEvent) builder.m()).g();
        ((EngagementLogger) eventPublisher.transport).log(bytes);
    }
}
