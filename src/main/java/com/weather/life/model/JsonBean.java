package com.weather.life.model;

/**
 * Placeholder result type for views whose success callback carries no parsed data:
 * presenters hand them null.
 */
public class JsonBean {
}
