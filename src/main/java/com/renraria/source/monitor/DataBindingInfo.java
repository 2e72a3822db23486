/*
 * Declares an empty public class with no fields or methods.
 */
package com.renraria.source.monitor;

public class DataBindingInfo {
}
