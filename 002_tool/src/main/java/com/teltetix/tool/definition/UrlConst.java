/*
 * Declares UrlConst as a public class that has no fields or methods.
 */
package com.teltetix.tool.definition;

public class UrlConst {
}
