/*
 * Holds the status tag, message and request id shared by the response types built on it, and
 * decides success from the tag.
 */
package com.belravia.flm.broker.data.model.base;

/**
 * Describe: JSON响应基类
 */

public class JsonResponse {
    public String StatusTag;

    public String Message;
    public String ActionRequestID;

    /**
     * A null tag counts as done; otherwise only the exact, case-sensitive string Success does, so
     * success or SUCCESS yields false.
     */
    public boolean isDone() {
        return StatusTag != null ? StatusTag.equals("Success") : true;
    }

}
