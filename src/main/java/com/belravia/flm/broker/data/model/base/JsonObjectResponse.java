/*
 * Adds a typed Result payload to the shared status fields; most subclasses here pass themselves as
 * T, so Result holds another instance of that subclass. Because JsonResponse is not Serializable,
 * Java serialization writes only the fields from this class down, and the status fields come back
 * null.
 */
package com.belravia.flm.broker.data.model.base;

import java.io.Serializable;

/**
 * Describe: JSON响应基类，JSON对象类型
 */
public class JsonObjectResponse<T> extends JsonResponse implements Serializable {
    public T Result;

    @Override
    public String toString() {
        return "JsonObjectResponse{" +
                "Result=" + Result +
                '}';
    }
}
