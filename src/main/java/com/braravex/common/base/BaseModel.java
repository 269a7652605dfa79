package com.braravex.common.base;

/**
 * Marker for the model side of a Contract.
 */
public interface BaseModel {
}
