package com.example.millennium_student.base;

/**
 * What every screen's contract view has: the backend's message when a request fails.
 */
public interface BaseView {
    void fail(String msg);
}
