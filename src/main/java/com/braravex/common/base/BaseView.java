package com.braravex.common.base;

/**
 * Marker for the view side of a Contract.
 */
public interface BaseView {
}
