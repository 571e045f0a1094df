/*
 * Part of the universe SDK's stand-in: the data part of a display format.
 */
package com.torvevia.xi.sdk.universe.format;

public abstract class DataFormat {
}
