/*
 * Tag-keyed publish and subscribe over RxJava PublishSubjects. register creates a fresh subject
 * per call and files it under the tag. post sends the value to every subject under the tag on the
 * caller's thread. unregister removes the one Observable it was given and drops the tag once none
 * is left, so registering twice under one tag gives two subscriptions that each get every post.
 */
package com.belravia.flm.broker.core.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * The app's one event bus: each register gives an Observable that receives what is posted under
 * its tag, on the posting thread, until it is unregistered.
 */
public class EventBus {

    private static final EventBus instance = new EventBus();

    /**
     * Guarded by this object's lock in every method.
     */
    private final Map<Object, List<Subject>> subjects = new HashMap<>();

    public static EventBus getInstance() {
        return instance;
    }

    /**
     * type only fixes T; posted values are not checked against it.
     */
    public synchronized <T> Observable<T> register(Object tag, Class<T> type) {
        PublishSubject<T> subject = PublishSubject.create();
        List<Subject> list = subjects.get(tag);
        if (list == null)
            subjects.put(tag, list = new ArrayList<>());
        list.add(subject);
        return subject;
    }

    public synchronized void unregister(Object tag, Observable<?> observable) {
        List<Subject> list = subjects.get(tag);
        // Matches the subject that register returned; an Observable from elsewhere removes
        // nothing.
        if (list != null && list.remove(observable) && list.isEmpty())
            subjects.remove(tag);
    }

    @SuppressWarnings("unchecked")
    public void post(Object tag, Object value) {
        List<Subject> list;
        synchronized (this) {
            // The list is copied under the lock and delivered outside it, so a subscriber may
            // register or unregister while being notified without blocking or disturbing the loop.
            list = subjects.containsKey(tag) ? new ArrayList<>(subjects.get(tag)) : new ArrayList<Subject>();
        }
        for (Subject subject : list)
            subject.onNext(value);
    }
}
