/*
 * Delivers events by tag. register adds a new PublishSubject to the tag's list, post pushes
 * content to every subject in that list, and unregister removes one. The single static instance is
 * the meeting point for senders and receivers.
 */
package com.valdemex.core.Utils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Tagged event bus: each register gets its own subject, post reaches every subject of the tag
 * until it is unregistered.
 */
public class RxBus {
    private static final RxBus instance = new RxBus();
    /**
     * Copy-on-write lists let post iterate a snapshot while other threads register or unregister.
     */
    private final Map<Object, List<PublishSubject>> subjects = new ConcurrentHashMap<>();

    public static RxBus getDefault() {
        return instance;
    }

    public <T> Observable<T> register(Object tag, Class<T> clazz) {
        PublishSubject<T> subject = PublishSubject.create();
        // computeIfAbsent on the concurrent map creates the tag's list once, even when two threads
        // register together.
        subjects.computeIfAbsent(tag, k -> new CopyOnWriteArrayList<>()).add(subject);
        // clazz only fixes the returned type, and posted content is never checked against it.
        return subject;
    }

    public void unregister(Object tag, Observable observable) {
        List<PublishSubject> list = subjects.get(tag);
        if (list != null)
            list.remove(observable);
    }

    @SuppressWarnings("unchecked")
    public void post(Object tag, Object content) {
        List<PublishSubject> list = subjects.get(tag);
        // Subjects deliver on the posting thread and only to current subscribers, so content
        // posted before a subscription is lost.
        if (list != null)
            for (PublishSubject subject : list)
                subject.onNext(content);
    }
}
