package com.braravex.common.baserx;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * Event bus keyed by tag. Each register() makes its own stream, so a tag may have many live
 * subscribers; post() hands the content to all of them on the posting thread.
 * Subscription goes through RxManager.on.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final ConcurrentHashMap<Object, List<FlowableProcessor<Object>>> mProcessors = new ConcurrentHashMap<>();

    private RxBus() {
    }

    public static RxBus getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    <T> Flowable<T> register(Object tag) {
        List<FlowableProcessor<Object>> list = mProcessors.get(tag);
        if (list == null) {
            List<FlowableProcessor<Object>> created = new CopyOnWriteArrayList<>();
            list = mProcessors.putIfAbsent(tag, created);
            if (list == null) {
                list = created;
            }
        }
        FlowableProcessor<Object> processor = PublishProcessor.create().toSerialized();
        list.add(processor);
        return (Flowable<T>) processor;
    }

    void unregister(Object tag, Flowable<?> flowable) {
        List<FlowableProcessor<Object>> list = mProcessors.get(tag);
        if (list != null && list.remove(flowable)) {
            ((FlowableProcessor<?>) flowable).onComplete();
            if (list.isEmpty()) {
                mProcessors.remove(tag, list);
            }
        }
    }

    /**
     * Sends content to every stream registered for tag; null content is dropped.
     */
    public void post(Object tag, Object content) {
        List<FlowableProcessor<Object>> list = mProcessors.get(tag);
        if (list == null || content == null) {
            return;
        }
        for (FlowableProcessor<Object> processor : list) {
            processor.onNext(content);
        }
    }
}
