package com.calranex.love.data.entity;

/**
 * Marker for every result the data layer hands back: parsed replies, error headers and lists.
 */
public interface Model {
}
